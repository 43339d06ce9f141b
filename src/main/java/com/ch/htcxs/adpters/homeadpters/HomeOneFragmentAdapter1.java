/*
 * Lists cars from the home data as cards, each with a rounded image, a name line and a daily
 * price. Images load through Glide, and a placeholder shows until the request completes. Tapping a
 * card starts the car detail screen with the car's id and image url. Both date extras on that
 * Intent are set to empty strings.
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
import com.ch.htcxs.beans.homebeans.HomeAllInfosBean;

import java.util.List;

public class HomeOneFragmentAdapter1 extends RecyclerView.Adapter<HomeOneFragmentAdapter1.ViewHolder> {

    private List<HomeAllInfosBean.DataBean.SelfCarsBean> mList;
    private Context mContext;

    public HomeOneFragmentAdapter1(Context mContext, List<HomeAllInfosBean.DataBean.SelfCarsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_autotrophy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeAllInfosBean.DataBean.SelfCarsBean item = mList.get(position);
        // Joins brand, model and year with spaces and appends a year suffix; for example, brand
        // "A", model "B" and year 2018 give "A B 2018年".
        holder.nameTV.setText(item.getBrand() + " " + item.getModel() + " " + item.getYear() + "年");
        // The price is shown as returned, followed by a per-day suffix; for example, 200 becomes
        // "200/天".
        holder.priceTV.setText(item.getPrice() + "/天");

        // A fresh options object is built on each bind, with corners rounded to a radius of 10
        // pixels and the card background drawable shown while the image loads.
        RequestOptions options = new RequestOptions();
        options.transforms(new RoundedCorners(10));
        options.placeholder(R.drawable.home_autotrophy_bg);
        Glide.with(mContext).load(item.getImage()).apply(options).into(holder.autotrophyImg);
        // item is final so the listener captures the bound row's car; rebinding replaces the
        // listener, so a recycled card opens the car it now shows.
        holder.moveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeMoveInfoActivity.class);
                intent.putExtra("carId", item.getId());
                intent.putExtra("image", item.getImage());
                // The date extras are always present but empty when the detail screen is opened
                // from this list.
                intent.putExtra("startDateStr", "");
                intent.putExtra("endDateStr", "");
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
        ImageView autotrophyImg;
        TextView nameTV;
        TextView priceTV;
        TextView plat_noTV;
        TextView flagTV;

        public ViewHolder(View view) {
            super(view);
            moveLayout = (LinearLayout) view.findViewById(R.id.moveLayout);
            autotrophyImg = (ImageView) view.findViewById(R.id.autotrophyImg);
            nameTV = (TextView) view.findViewById(R.id.nameTV);
            priceTV = (TextView) view.findViewById(R.id.priceTV);
            plat_noTV = (TextView) view.findViewById(R.id.plat_noTV);
            flagTV = (TextView) view.findViewById(R.id.flagTV);
        }
    }
}
