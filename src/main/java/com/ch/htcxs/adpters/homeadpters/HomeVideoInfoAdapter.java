/*
 * Feeds a RecyclerView of video rows from HomeVideoInfoBean items, showing each row's title,
 * duration and rounded cover. Tapping a row starts HomeVideoInfoActivity with the item id and four
 * share fields. It uses the same extra keys as HomeVideoAdapter, so both adapters hand the
 * activity the same set of extras.
 */
package com.ch.htcxs.adpters.homeadpters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.homeActivity.HomeVideoInfoActivity;
import com.ch.htcxs.beans.homebeans.HomeVideoInfoBean;

import java.util.List;

public class HomeVideoInfoAdapter extends RecyclerView.Adapter<HomeVideoInfoAdapter.ViewHolder> {
    private Context mContext;
    private List<HomeVideoInfoBean.DataBean.ItemsBean> mList;

    public HomeVideoInfoAdapter(Context mContext, List<HomeVideoInfoBean.DataBean.ItemsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout allLayout;
        ImageView autotrophyImg;
        TextView nameTV, date1TV;

        public ViewHolder(View view) {
            super(view);
            allLayout = view.findViewById(R.id.allLayout);
            autotrophyImg = view.findViewById(R.id.autotrophyImg);
            nameTV = view.findViewById(R.id.nameTV);
            date1TV = view.findViewById(R.id.date1TV);
        }
    }

    @NonNull
    @Override
    public HomeVideoInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeVideoInfoAdapter.ViewHolder holder, int position) {
        final HomeVideoInfoBean.DataBean.ItemsBean item = mList.get(position);
        holder.nameTV.setText(item.getTitle());

        holder.date1TV.setText(item.getDuration());

        RequestOptions options = new RequestOptions();
        // Corners are rounded with a 10 pixel radius; home_autotrophy_bg shows until the cover
        // arrives.
        options.transforms(new RoundedCorners(10));
        options.placeholder(R.drawable.home_autotrophy_bg);
        // ALL keeps both the downloaded original and the rounded result in the disk cache, so
        // scrolling back to a row can reuse either without a new download.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(item.getCover())
                .apply(options)
                .into(holder.autotrophyImg);

        // The listener closes over the item bound now, and each bind replaces it, so a recycled
        // row opens the item it currently shows. getShare() must not return null, or the tap
        // throws NullPointerException.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HomeVideoInfoActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("shareUrl", item.getShare().getUrl());
                intent.putExtra("shareImage", item.getShare().getImage());
                intent.putExtra("shareDescription", item.getShare().getDescription());
                intent.putExtra("shareTitle", item.getShare().getTitle());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Nothing here guards against an empty list beyond showing no rows, and the list is read
     * directly rather than copied, so outside changes need a notify call.
     */
    @Override
    public int getItemCount() {
        // mList must not be null. An empty list shows no rows.
        return mList.size();
    }
}
