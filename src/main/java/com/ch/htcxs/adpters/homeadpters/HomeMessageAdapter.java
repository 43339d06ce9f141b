/*
 * Shows message rows. Each bind reads one message by position and puts its title, creation time
 * and content into three text views. The holder reuses field names from the driver list, so
 * drivingNumberTV holds the time and phoneNumberTV holds the content.
 */
package com.ch.htcxs.adpters.homeadpters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.beans.homebeans.HomeMessageBean;

import java.util.List;

public class HomeMessageAdapter extends RecyclerView.Adapter<HomeMessageAdapter.ViewHolder> {
    private List<HomeMessageBean.DataBean.ItemsBean> mList;
    private Context mContext;

    public HomeMessageAdapter(Context context, List<HomeMessageBean.DataBean.ItemsBean> DriverList) {
        mContext = context;
        mList = DriverList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HomeMessageBean.DataBean.ItemsBean item = mList.get(position);
        holder.nameTV.setText(item.getTitle());   //标题
        // The creation time is shown as the raw string from the bean; no formatting happens here.
        holder.drivingNumberTV.setText(item.getCreated_at());   //时间
        holder.phoneNumberTV.setText(item.getContent());   //内容
        holder.itemDriverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list reference, so changes to that list show only after
        // the caller notifies the adapter.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemDriverLayout;
        TextView nameTV;
        TextView drivingNumberTV;
        TextView phoneNumberTV;
        public ViewHolder(View view) {
            super(view);
            itemDriverLayout = view.findViewById(R.id.itemDriverLayout);
            nameTV = view.findViewById(R.id.nameTV);
            drivingNumberTV = view.findViewById(R.id.drivingNumberTV);
            phoneNumberTV = view.findViewById(R.id.phoneNumberTV);
        }
    }
}
