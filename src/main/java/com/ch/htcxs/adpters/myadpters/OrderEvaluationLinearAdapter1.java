/*
 * Shows rental order summaries in a RecyclerView. Each row holds the status, order number, driver
 * with car brand and model, daily price, start and end date and time, their weekdays and the day
 * count. The dates and times come from splitting the start and end time strings on spaces, and
 * Util from the rich library computes the weekday and day count. Tapping a row opens
 * MyOrderInfoActivity with the order_id extra. The constructor's list replaces the initial empty
 * ArrayList, so getItemCount and binding read the caller's list.
 */
package com.ch.htcxs.adpters.myadpters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.myActivitys.MyOrderInfoActivity;
import com.ch.htcxs.beans.mybeans.MyListBean;
import com.rich.library.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluationLinearAdapter1 extends RecyclerView.Adapter<OrderEvaluationLinearAdapter1.LinearViewHolder> {



    private Context mContext;
    private List<MyListBean.DataBean.ItemsBean> list = new ArrayList<>();//数据源
    public OrderEvaluationLinearAdapter1(Context context,List<MyListBean.DataBean.ItemsBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearViewHolder linearViewHolder = new LinearViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_orders_evaluation_linear_item1, parent, false));
        return linearViewHolder;
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, final int position) {
        holder.typeTV.setText(list.get(position).getStatus_text());
        // The label prefix and currency text are fixed UI strings joined to bean values. For
        // example, a price of 200 shows as ￥200/天.
        holder.order_idTV.setText("订单编号:"+list.get(position).getOrder_id());
        holder.driver_nameAndcar_brandAndcar_modelTV.setText(list.get(position).getDriver_name()+" 租 "+list.get(position).getCar_brand() +" " +list.get(position).getCar_model());

        holder.priceTV.setText("￥"+list.get(position).getPrice()+"/天");
        // Each time string must contain a space. The first space-separated piece shows as the date
        // and the second as the time. A value with no space throws ArrayIndexOutOfBoundsException
        // on the [1] lines.
        holder.startDateTV.setText(list.get(position).getStart_time().split(" ")[0]);
        holder.endDateTV.setText(list.get(position).getEnd_time().split(" ")[0]);
        holder.startDatefenTV.setText(list.get(position).getStart_time().split(" ")[1]);
        holder.endDatefenTV.setText(list.get(position).getEnd_time().split(" ")[1]);
        // Util.getWeeks and Util.getDayCount get the full time strings, each with the argument 2.
        holder.startWeekTV.setText(Util.getWeeks(list.get(position).getStart_time(),2));
        holder.endWeekTV.setText(Util.getWeeks(list.get(position).getEnd_time(),2));

        // The empty string prefix turns the numeric count into text, and the 天 suffix follows it.
        holder.numTV.setText(""+Util.getDayCount(list.get(position).getStart_time(),list.get(position).getEnd_time(),2)+"天");

        holder.orderInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(mContext, MyOrderInfoActivity.class);
                i.putExtra("order_id",list.get(position).getOrder_id());
                mContext.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Holds the twelve views of one row, found once when the row is inflated.
     */
    class LinearViewHolder extends RecyclerView.ViewHolder{
        private TextView typeTV;
        private LinearLayout orderInfoLayout;
        private TextView order_idTV;
        private TextView driver_nameAndcar_brandAndcar_modelTV;
        private TextView priceTV;
        private TextView startDateTV;
        private TextView endDateTV;
        private TextView startDatefenTV;
        private TextView endDatefenTV;
        private TextView startWeekTV;
        private TextView endWeekTV;
        private TextView numTV;

        public LinearViewHolder(View itemView) {
            super(itemView);
            typeTV = (TextView) itemView.findViewById(R.id.typeTV);
            orderInfoLayout = (LinearLayout) itemView.findViewById(R.id.orderInfoLayout);
            order_idTV = (TextView) itemView.findViewById(R.id.order_idTV);
            driver_nameAndcar_brandAndcar_modelTV = (TextView) itemView.findViewById(R.id.driver_nameAndcar_brandAndcar_modelTV);
            priceTV = (TextView) itemView.findViewById(R.id.priceTV);
            startDateTV = (TextView) itemView.findViewById(R.id.startDateTV);
            endDateTV = (TextView) itemView.findViewById(R.id.endDateTV);
            startDatefenTV = (TextView) itemView.findViewById(R.id.startDatefenTV);
            endDatefenTV = (TextView) itemView.findViewById(R.id.endDatefenTV);
            startWeekTV = (TextView) itemView.findViewById(R.id.startWeekTV);
            endWeekTV = (TextView) itemView.findViewById(R.id.endWeekTV);
            numTV = (TextView) itemView.findViewById(R.id.numTV);


        }
    }

}
