package com.ch.htcxs.adpters.homeadpters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ch.htcxs.R;
import com.ch.htcxs.beans.homebeans.CarParamsBean;

import java.util.List;

/**
 * Parameter rows split into two groups. Rows of type "1" go under the core heading and all other
 * rows go under the featured heading.
 */
public class HomeMoveGridParamsInfoAdapter2 extends RecyclerView.Adapter<HomeMoveGridParamsInfoAdapter2.ViewHolder> {

    private List<CarParamsBean.DataBean.ParamsBean> mList;
    private Context mContext;

    public HomeMoveGridParamsInfoAdapter2(Context mContext, List<CarParamsBean.DataBean.ParamsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_move_grid_params_info2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CarParamsBean.DataBean.ParamsBean bean = mList.get(position);
        // Every bind starts with divider 1 visible, divider 2 hidden and the heading shown, so a
        // recycled holder keeps nothing from its earlier row.
        holder.lineVIew1.setVisibility(View.VISIBLE);
        holder.lineVIew2.setVisibility(View.GONE);
        holder.titleTV1.setVisibility(View.VISIBLE);
        // getType() is expected to be non-null here. A group's heading shows on its first row,
        // found from the row before it rather than from the order rows happen to be bound in.
        if (bean.getType().equals("1")) {
            // The last type "1" row before the other group swaps its own dividers.
            if (position + 1 < mList.size() && !mList.get(position + 1).getType().equals("1")) {
                holder.lineVIew1.setVisibility(View.GONE);
                holder.lineVIew2.setVisibility(View.VISIBLE);
            }
            holder.titleTV1.setText("核心基本参数");
            if (position > 0 && mList.get(position - 1).getType().equals("1")) {
                holder.titleTV1.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.titleTV1.setText("特色参数");
            if (position > 0 && !mList.get(position - 1).getType().equals("1")) {
                holder.titleTV1.setVisibility(View.INVISIBLE);
            }
        }
        holder.titleTV.setText(bean.getTitle());
        holder.valueTV.setText(bean.getValue());
        Glide.with(mContext).load(bean.getIcon()).into(holder.tuImg);

        holder.titleTV.setOnClickListener(new View.OnClickListener() {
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

        ImageView tuImg;
        View lineVIew1;
        View lineVIew2;
        TextView titleTV1;
        TextView titleTV;
        TextView valueTV;

        public ViewHolder(View view) {
            super(view);
            tuImg = (ImageView) view.findViewById(R.id.tuImg);
            lineVIew1 = view.findViewById(R.id.lineVIew1);
            lineVIew2 = view.findViewById(R.id.lineVIew2);
            titleTV1 = (TextView) view.findViewById(R.id.titleTV1);
            titleTV = (TextView) view.findViewById(R.id.titleTV);
            valueTV = (TextView) view.findViewById(R.id.valueTV);
        }
    }
}
