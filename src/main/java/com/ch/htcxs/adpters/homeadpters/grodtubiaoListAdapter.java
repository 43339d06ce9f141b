/*
 * Fills a RecyclerView inside a popup with car brand entries from HomeCarsConfigBean, each showing
 * an icon and a title. Tapping an entry posts the brand title as a plain String on the default
 * EventBus and then dismisses the popup passed to the constructor. The choice therefore reaches
 * whatever subscribers take String events, and the picker closes.
 */
package com.ch.htcxs.adpters.homeadpters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ch.htcxs.R;
import com.ch.htcxs.beans.homebeans.HomeCarsConfigBean;
import com.ch.htcxs.customs.CustomPopWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class grodtubiaoListAdapter extends RecyclerView.Adapter<grodtubiaoListAdapter.ViewHolder> {
    private Context mContext;
    private List<HomeCarsConfigBean.DataBean.BrandsBean> mList;
    /**
     * Supplied by the caller that owns the popup. It must not be null, because every tap dismisses
     * it.
     */
    private CustomPopWindow mCustomPopWindow;

    public grodtubiaoListAdapter(Context context, List<HomeCarsConfigBean.DataBean.BrandsBean> driverList, CustomPopWindow popWindow) {
        mContext = context;
        mList = driverList;
        mCustomPopWindow = popWindow;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout frontLayout;
        ImageView iconImg;
        TextView titleTV;

        public ViewHolder(View view) {
            super(view);
            frontLayout = view.findViewById(R.id.frontLayout);
            iconImg = view.findViewById(R.id.iconImg);
            titleTV = view.findViewById(R.id.titleTV);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tubiao_grod, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final HomeCarsConfigBean.DataBean.BrandsBean item = mList.get(position);
        holder.titleTV.setText(item.getTitle());

        RequestOptions options = new RequestOptions();
        // tubiao is shown in the icon view until the brand icon finishes loading.
        options.placeholder(R.drawable.tubiao);

        // Loads the icon with the placeholder above.
        Glide.with(mContext).load(item.getIcon()).apply(options).into(holder.iconImg);

        holder.frontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is read from mList at click time through the bound position, not from
                // the captured item. The post is issued before the dismiss.
                EventBus.getDefault().post(mList.get(position).getTitle());

                mCustomPopWindow.dissmiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must not be null; an empty list leaves the popup grid blank.
        return mList.size();
    }
}
