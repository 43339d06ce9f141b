/*
 * Lists home-page articles. Each row shows the title and update time, puts the article image with
 * rounded corners behind autotrophyImg, and opens WebViewsActivity on tap. Both the image callback
 * and the click listener reuse the position given at bind time.
 */
package com.ch.htcxs.adpters.homeadpters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.WebViewsActivity;
import com.ch.htcxs.beans.homebeans.HomeAllInfosBean;

import java.util.List;

public class HomeOneFragmentAdapter4 extends RecyclerView.Adapter<HomeOneFragmentAdapter4.ViewHolder> {
    private Context mContext;
    private List<HomeAllInfosBean.DataBean.ArticlesBean> mList;

    /**
     * Keeps the context for Glide and for starting WebViewsActivity, and keeps the list by
     * reference rather than copying it.
     */
    public HomeOneFragmentAdapter4(Context context, List<HomeAllInfosBean.DataBean.ArticlesBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public HomeOneFragmentAdapter4.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_front, parent, false);//新建ViewHolder
        return new HomeOneFragmentAdapter4.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final HomeAllInfosBean.DataBean.ArticlesBean item = mList.get(position);
        holder.nameTV.setText(item.getTitle());
        holder.dateTV.setText(item.getUpdated_at());

        // Radius of 10 px. The image goes through a SimpleTarget and is set as the background of
        // autotrophyImg, not as its image content.
        RequestOptions options = new RequestOptions();
        options.transforms(new RoundedCorners(10));
        Glide.with(mContext).load(item.getImage()).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                // A holder rebound to another article meanwhile keeps that article's picture.
                if (holder.getAdapterPosition() == position) {
                    holder.autotrophyImg.setBackground(resource);
                }
            }
        });

        holder.frontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewsActivity.class);
                // The path and share URL are read from mList at click time using the bind-time
                // position, and isShow is passed as the plain string "show".
                intent.putExtra("urlStr", mList.get(position).getPath());
                intent.putExtra("shareUrl", mList.get(position).getShare().getUrl());
                intent.putExtra("isShow", "show");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, so changes to that list show here once the
        // adapter is notified.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout frontLayout;
        ImageView autotrophyImg;
        TextView nameTV;
        TextView dateTV;

        public ViewHolder(View itemView) {
            super(itemView);
            // frontLayout takes the row tap, and autotrophyImg carries the picture as its
            // background.
            frontLayout = (LinearLayout) itemView.findViewById(R.id.frontLayout);
            autotrophyImg = (ImageView) itemView.findViewById(R.id.autotrophyImg);
            nameTV = (TextView) itemView.findViewById(R.id.nameTV);
            dateTV = (TextView) itemView.findViewById(R.id.dateTV);
        }
    }
}
