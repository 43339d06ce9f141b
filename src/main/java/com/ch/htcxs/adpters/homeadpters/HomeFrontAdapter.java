/*
 * Shows a list of small headline rows whose count equals the size of the list passed in, but whose
 * content comes only from the item layout. No item data is bound, and every row opens the same
 * headline list screen when tapped.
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

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.homeActivity.Home_topline_list_infoActivity;
import com.ch.htcxs.beans.homebeans.HomeAutotrophyBean;

import java.util.List;

/**
 * 小头条
 */
public class HomeFrontAdapter extends RecyclerView.Adapter<HomeFrontAdapter.ViewHolder> {
    private List<HomeAutotrophyBean> mList;
    private Context mContext;

    public HomeFrontAdapter(Context context, List<HomeAutotrophyBean> DriverList) {
        mContext = context;
        mList = DriverList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_front, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // The listener is set once per holder when it is created, not on each bind, because it
        // depends on no position or item; a recycled holder keeps it.
        holder.frontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Home_topline_list_infoActivity.class);
                mContext.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Left empty, so rows show whatever the layout defines and the list only decides how many rows
     * appear.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout frontLayout;
        ImageView autotrophyImg;
        TextView nameTV;
        TextView priceTV;
        public ViewHolder(View view) {
            super(view);
            // Only the clickable container is looked up; the other holder fields stay null.
            frontLayout = view.findViewById(R.id.frontLayout);
        }
    }
}
