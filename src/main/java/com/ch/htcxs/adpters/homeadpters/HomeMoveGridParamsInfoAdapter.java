/*
 * Binds a car's parameter list into grid rows, each showing a title, an optional value and, from
 * the fifth row on, an icon loaded through Glide. Every row opens the same parameter screen when
 * tapped. That screen gets the whole car bean and the car id held by the adapter rather than the
 * tapped row's data, so all rows act as one shared entry point.
 */
package com.ch.htcxs.adpters.homeadpters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.homeActivity.HomeCarInfoBean;
import com.ch.htcxs.activitys.homeActivity.HomeMoveInfoParamsActivity;

import java.util.List;

public class HomeMoveGridParamsInfoAdapter extends RecyclerView.Adapter<HomeMoveGridParamsInfoAdapter.ViewHolder> {

    private List<HomeCarInfoBean.DataBean.CarBean.ParamsBean> mList;
    private Context mContext;
    /**
     * Passed whole as the "params" extra on every tap, so it must be a type an Intent extra can
     * carry, such as Serializable or Parcelable.
     */
    private HomeCarInfoBean mHomeCarInfoBean;
    private String mCarIdStr;

    public HomeMoveGridParamsInfoAdapter(Context mContext, List<HomeCarInfoBean.DataBean.CarBean.ParamsBean> mList, HomeCarInfoBean mHomeCarInfoBean, String mCarId) {
        this.mContext = mContext;
        this.mList = mList;
        this.mHomeCarInfoBean = mHomeCarInfoBean;
        this.mCarIdStr = mCarId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_move_grid_params_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HomeCarInfoBean.DataBean.CarBean.ParamsBean bean = mList.get(position);
        holder.titleTV.setText(bean.getTitle());
        // Visibility is set on both branches because holders are recycled; a row with a null or
        // empty value would otherwise keep a previous row's value text.
        if (bean.getValue() == null || bean.getValue().equals("")) {
            holder.valueTV.setVisibility(View.GONE);
        } else {
            holder.valueTV.setVisibility(View.VISIBLE);
            holder.valueTV.setText(bean.getValue());
        }
        // Positions 0 to 3 never show an icon; for example, position 4, the fifth row, is the
        // first to load bean.getIcon(). The position is never negative here, so only the upper
        // bound decides.
        if (position >= 0 && position <= 3) {
            holder.tuImg.setVisibility(View.GONE);
        } else {
            holder.tuImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getIcon()).into(holder.tuImg);
        }
        // A new listener is attached on every bind; it reads neither position nor bean, only the
        // adapter's car bean and id.
        holder.allParamsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent paramsIntent = new Intent(mContext, HomeMoveInfoParamsActivity.class);
                paramsIntent.putExtra("params", mHomeCarInfoBean);
                paramsIntent.putExtra("vehicle_id", mCarIdStr);
                mContext.startActivity(paramsIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView tuImg;
        TextView titleTV;
        TextView valueTV;
        LinearLayout allParamsLayout;

        public ViewHolder(View view) {
            super(view);
            tuImg = (ImageView) view.findViewById(R.id.tuImg);
            titleTV = (TextView) view.findViewById(R.id.titleTV);
            valueTV = (TextView) view.findViewById(R.id.valueTV);
            allParamsLayout = (LinearLayout) view.findViewById(R.id.allParamsLayout);
        }
    }
}
