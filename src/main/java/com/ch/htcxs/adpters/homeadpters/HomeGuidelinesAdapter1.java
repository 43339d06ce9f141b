/*
 * Shows guideline entries as cards that reuse the car card layout: a title and a rounded image,
 * with the price field hidden. Tapping a card opens the car detail screen with the entry's id as
 * carId, and no image or date extras. Each bind reads the entry by position, fills the card,
 * starts a Glide image load and attaches a click listener tied to that entry.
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

public class HomeGuidelinesAdapter1 extends RecyclerView.Adapter<HomeGuidelinesAdapter1.ViewHolder> {
    private List<HomeAllInfosBean.DataBean.GuidelinesBean> mList;
    private Context mContext;

    public HomeGuidelinesAdapter1(Context context, List<HomeAllInfosBean.DataBean.GuidelinesBean> DriverList) {
        mContext = context;
        mList = DriverList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_autotrophy, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HomeAllInfosBean.DataBean.GuidelinesBean item = mList.get(position);
        holder.nameTV.setText(item.getTitle());   //标题
        // GONE takes the price view out of the layout instead of leaving an empty space; because
        // every bind sets it, recycled holders never show a price.
        holder.priceTV.setVisibility(View.GONE);   //价格

        RequestOptions options = new RequestOptions();
        // The radius of 10 is in pixels, and the placeholder shows while the image loads.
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
                // Only the id is passed, so the detail screen gets no image, type or date extras
                // from here.
                intent.putExtra("carId", item.getId());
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
        public ViewHolder(View view) {
            super(view);
            moveLayout = view.findViewById(R.id.moveLayout);
            autotrophyImg = view.findViewById(R.id.autotrophyImg);
            nameTV = view.findViewById(R.id.nameTV);
            priceTV = view.findViewById(R.id.priceTV);
        }
    }
}
