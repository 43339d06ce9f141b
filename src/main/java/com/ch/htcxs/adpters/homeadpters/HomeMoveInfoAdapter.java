/*
 * Shows a car's evaluations one per row, with each row's nickname, creation time and content taken
 * straight from its bean. The adapter keeps the caller's list by reference, so rows reflect that
 * list as of the owner's last notify call.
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
import com.ch.htcxs.activitys.homeActivity.HomeCarInfoBean;

import java.util.List;

public class HomeMoveInfoAdapter extends RecyclerView.Adapter<HomeMoveInfoAdapter.ViewHolder> {

    /**
     * getItemCount reads this list's size on every layout pass, so it must be non-null before the
     * adapter is attached, and any change to it needs a notify call from the owner.
     */
    private List<HomeCarInfoBean.DataBean.CarBean.EvaluationsBean> mList;
    private Context mContext;

    public HomeMoveInfoAdapter(Context mContext, List<HomeCarInfoBean.DataBean.CarBean.EvaluationsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_move_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomeCarInfoBean.DataBean.CarBean.EvaluationsBean bean = mList.get(position);
        holder.nameTV.setText(bean.getNickname());
        // The creation time string is shown exactly as the bean holds it, with no parsing or
        // formatting.
        holder.created_atTV.setText(bean.getCreated_at());
        holder.contentTV.setText(bean.getContent());
        holder.itemDriverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemDriverLayout;
        TextView nameTV;
        TextView created_atTV;
        TextView contentTV;

        public ViewHolder(View view) {
            super(view);
            itemDriverLayout = (LinearLayout) view.findViewById(R.id.itemDriverLayout);
            nameTV = (TextView) view.findViewById(R.id.nameTV);
            created_atTV = (TextView) view.findViewById(R.id.created_atTV);
            contentTV = (TextView) view.findViewById(R.id.contentTV);
        }
    }
}
