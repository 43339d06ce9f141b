/*
 * Shows a list of driver records in a RecyclerView, one inflated item_driver row per list element,
 * with name, ID card and phone. Tapping a row opens DriverUpdateActivity and passes that driver's
 * id, name, phone and id_card as Intent extras. The adapter stores the caller's list reference
 * without copying it, so the caller must notify the adapter after changing that list.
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
import com.ch.htcxs.activitys.myActivitys.DriverUpdateActivity;
import com.ch.htcxs.beans.mybeans.DriverInfoListBean;

import java.util.List;

public class DriverListAdapter extends RecyclerView.Adapter<DriverListAdapter.ViewHolder> {
    private Context mContext;

    /**
     * This backing list is read by both getItemCount and onBindViewHolder, so it must be non-null.
     */
    private List<DriverInfoListBean.DataBean.ItemsBean> mDriverList;

    public DriverListAdapter(Context context, List<DriverInfoListBean.DataBean.ItemsBean> DriverList) {
        mContext = context;
        mDriverList = DriverList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_driver, parent, false);//加载条目布局
        ViewHolder viewHolder = new ViewHolder(view);//创建ViewHolder

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is final so the click listener below can capture it. A reused holder is bound
        // again, and the new binding replaces the listener with one for the new position's bean.
        final DriverInfoListBean.DataBean.ItemsBean itemsBean = mDriverList.get(position);//获取当前实例
        holder.nameTV.setText(itemsBean.getName());
        holder.drivingNumberTV.setText(itemsBean.getId_card());
        holder.phoneNumberTV.setText(itemsBean.getPhone());
        holder.itemDriverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are keyed id, name, phone and id_card, and the receiving activity
                // must read the same keys.
                Intent intent = new Intent(mContext, DriverUpdateActivity.class);
                intent.putExtra("id", itemsBean.getId());
                intent.putExtra("name", itemsBean.getName());
                intent.putExtra("phone", itemsBean.getPhone());
                intent.putExtra("id_card", itemsBean.getId_card());

                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDriverList.size();
    }

    /**
     * Caches the four views of one row, looked up once when the row is inflated, so that binding
     * does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemDriverLayout;
        TextView nameTV;
        TextView drivingNumberTV;
        TextView phoneNumberTV;

        public ViewHolder(View itemView) {
            super(itemView);
            itemDriverLayout = (LinearLayout) itemView.findViewById(R.id.itemDriverLayout);
            nameTV = (TextView) itemView.findViewById(R.id.nameTV);
            drivingNumberTV = (TextView) itemView.findViewById(R.id.drivingNumberTV);
            phoneNumberTV = (TextView) itemView.findViewById(R.id.phoneNumberTV);

        }
    }
}
