/*
 * Shows a car's rental rules as a grid of single text cells, one for each rule, using each rule's
 * detail text. Tapping any cell opens the rule screen. No rule data is passed, so every cell leads
 * to the same screen.
 */
package com.ch.htcxs.adpters.homeadpters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.homeActivity.HomeCarInfoBean;
import com.ch.htcxs.activitys.homeActivity.HomeMoveInfoRuleActivity;

import java.util.List;

public class HomeMoveGridInfoAdapter extends RecyclerView.Adapter<HomeMoveGridInfoAdapter.ViewHolder> {
    private List<HomeCarInfoBean.DataBean.CarBean.RulesBean> mList;
    private Context mContext;

    public HomeMoveGridInfoAdapter(Context context, List<HomeCarInfoBean.DataBean.CarBean.RulesBean> DriverList) {
        mContext = context;
        mList = DriverList;
    }

    @Override
    public HomeMoveGridInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_move_grid_info, parent, false);
        HomeMoveGridInfoAdapter.ViewHolder holder = new HomeMoveGridInfoAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HomeMoveGridInfoAdapter.ViewHolder holder, final int position) {
        final HomeCarInfoBean.DataBean.CarBean.RulesBean item = mList.get(position);
        holder.tv1.setText(item.getDetail_view());
        // The listener is set again on every bind, but it uses neither the position nor the item,
        // so every cell behaves the same.
        holder.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HomeMoveInfoRuleActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list reference rather than a copy, so the caller must
        // notify it after changing the list.
        return mList.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        public ViewHolder(View view) {
            super(view);
            tv1 = view.findViewById(R.id.tv1);
        }
    }
}
