/*
 * Lists cars for rent as cards with a photo, a brand-model-year title, a daily price in yuan, the
 * plate number and a row of flag tags built at bind time. The type number and the date range given
 * to the constructor are fixed for the adapter and are sent with every tap to the car detail
 * screen, together with the car's id and image. Each bind clears and rebuilds the flag row, fills
 * the text views, starts a Glide image load and attaches a click listener tied to that car.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.homeActivity.HomeMoveInfoActivity;
import com.ch.htcxs.beans.homebeans.HomeMoveListBean;

import java.util.List;

public class HomeMoveAdapter extends RecyclerView.Adapter<HomeMoveAdapter.ViewHolder> {
    private List<HomeMoveListBean.DataBean.ItemsBean> mList;
    private Context mContext;
    /**
     * The default of 1 is always overwritten by the constructor; the value is sent as text in the
     * detail intent.
     */
    private int mTypeInt = 1;
    private boolean bool = false;
    private String mstartDateStr, mendDateStr;

    public HomeMoveAdapter(Context context, List<HomeMoveListBean.DataBean.ItemsBean> DriverList, int typeInt, String startDateStr, String endDateStr) {
        mContext = context;
        mList = DriverList;
        mTypeInt = typeInt;
        mstartDateStr = startDateStr;
        mendDateStr = endDateStr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_move, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so the previous car's tags must be removed first; without this
        // each rebind would append more tags to the row.
        holder.flagLayout.removeAllViews();
        final HomeMoveListBean.DataBean.ItemsBean item = mList.get(position);
        holder.nameTV.setText(item.getBrand() + " " + item.getModel() + " " + item.getYear() + "年");   //车型
        // The price gets a yuan sign and a space in front and a per-day suffix, e.g. a price of
        // 300 shows "￥ 300/天".
        holder.priceTV.setText("￥ " + item.getPrice() + "/天");   //价格
        holder.plat_noTV.setText(item.getPlat_no());   //车牌号

        // Builds one TextView for each flag, in list order, on every bind.
        for (int i = 0; i < item.getFlags().size(); i++) { //获取json数组中的数据
            //新建一个TextView  显示数据
            TextView myTextView = new TextView(mContext);
            // The params are set first so that getLayoutParams returns a LinearLayout.LayoutParams
            // whose margins can be changed. Margins and padding are in pixels, and the text size
            // of 10 is in sp.
            myTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myTextView.getLayoutParams();
            params.setMargins(10, 10, 10, 10);
            myTextView.setLayoutParams(params);
            myTextView.setPadding(25, 5, 25, 5);
            myTextView.setTextSize(10);
            myTextView.setText(item.getFlags().get(i).getFlag());  //设置数据
            // The exact, case-sensitive match on this label gives white text and its own
            // background; every other flag keeps the default text colour and uses the other
            // background.
            if (item.getFlags().get(i).getFlag().equals("皇途自营")) {
                myTextView.setTextColor(mContext.getResources().getColor(R.color.white));  //设置字体颜色
                myTextView.setBackgroundResource(R.drawable.bg_checkbox_one_black28); //设置drawable
            } else {
                myTextView.setBackgroundResource(R.drawable.bg_checkbox_one_ffce8f); //设置drawable
            }
            holder.flagLayout.addView(myTextView);
        }

        RequestOptions options = new RequestOptions();
        options.transforms(new RoundedCorners(10));
        options.placeholder(R.drawable.home_autotrophy_bg);  //默认图片
        Glide.with(mContext)
                .load(item.getImage())   //图片地址
                .apply(options)
                .into(holder.autotrophyImg);

        holder.moveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeMoveInfoActivity.class);
                intent.putExtra("carId", item.getId());
                intent.putExtra("image", item.getImage());
                // The type and the dates are turned into strings by concatenation, e.g. type 2 is
                // sent as "2".
                intent.putExtra("typeInt", "" + mTypeInt);
                intent.putExtra("startDateStr", "" + mstartDateStr);
                intent.putExtra("endDateStr", "" + mendDateStr);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout moveLayout;
        LinearLayout flagLayout;
        ImageView autotrophyImg;
        TextView nameTV;
        TextView priceTV;
        TextView plat_noTV;
        TextView flagTV;

        public ViewHolder(View view) {
            super(view);
            moveLayout = view.findViewById(R.id.moveLayout);
            flagLayout = view.findViewById(R.id.flagLayout);
            autotrophyImg = view.findViewById(R.id.autotrophyImg);
            nameTV = view.findViewById(R.id.nameTV);
            priceTV = view.findViewById(R.id.priceTV);
            plat_noTV = view.findViewById(R.id.plat_noTV);
            flagTV = view.findViewById(R.id.flagTV);
        }
    }
}
