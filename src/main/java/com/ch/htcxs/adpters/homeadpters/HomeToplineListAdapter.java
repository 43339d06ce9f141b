/*
 * Lists headline items with the same row layout as the article list. Each row shows the title,
 * update time and a rounded image loaded straight into autotrophyImg. A tap opens WebViewsActivity
 * with the item's path, isShow set to "show" and the four share fields.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.WebViewsActivity;
import com.ch.htcxs.beans.homebeans.HomeToplineListBean;

import java.util.List;

public class HomeToplineListAdapter extends RecyclerView.Adapter<HomeToplineListAdapter.ViewHolder> {
    private Context mContext;
    private List<HomeToplineListBean.DataBean.ItemsBean> mList;

    /**
     * Keeps the context for Glide and for starting activities, and keeps the list by reference.
     */
    public HomeToplineListAdapter(Context context, List<HomeToplineListBean.DataBean.ItemsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public HomeToplineListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_front, parent, false);//新建ViewHolder
        return new HomeToplineListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // item is final so the click listener can read its share fields later.
        final HomeToplineListBean.DataBean.ItemsBean item = mList.get(position);

        holder.nameTV.setText(item.getTitle());
        holder.dateTV.setText(item.getUpdated_at());
        RequestOptions options = new RequestOptions();
        options.transforms(new RoundedCorners(10));
        // Loading into the ImageView itself lets Glide drop the holder's earlier request when it
        // is rebound, so no position check is needed here.
        Glide.with(mContext).load(item.getImage()).apply(options).into(holder.autotrophyImg);

        holder.frontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewsActivity.class);
                // The path comes from the list at the bind-time position, while the share extras
                // come from item. Both name the same item only while the list is unchanged.
                intent.putExtra("urlStr", mList.get(position).getPath());
                intent.putExtra("isShow", "show");
                intent.putExtra("shareUrl", item.getShare().getUrl());
                intent.putExtra("shareImage", item.getShare().getImage());
                intent.putExtra("shareDescription", item.getShare().getDescription());
                intent.putExtra("shareTitle", item.getShare().getTitle());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the constructor's list, so changes show once the adapter is notified.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout frontLayout;
        ImageView autotrophyImg;
        TextView nameTV;
        TextView dateTV;

        public ViewHolder(View itemView) {
            super(itemView);
            // These are the same ids as in item_home_front, which the article adapter also
            // inflates.
            frontLayout = (LinearLayout) itemView.findViewById(R.id.frontLayout);
            autotrophyImg = (ImageView) itemView.findViewById(R.id.autotrophyImg);
            nameTV = (TextView) itemView.findViewById(R.id.nameTV);
            dateTV = (TextView) itemView.findViewById(R.id.dateTV);
        }
    }
}
