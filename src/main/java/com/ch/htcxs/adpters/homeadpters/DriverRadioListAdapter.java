/*
 * Shows a list of drivers, each row with name, driving licence number and phone, and lets the user
 * pick one of them by tapping. The picked position is kept in the static selectCheckInt, so other
 * code can read it without a reference to the adapter, and every instance shares it. The ImageView
 * of the picked row is kept in selectedCheckImg, so a tap can reset the old row's icon directly
 * instead of rebinding the list. Binding sets each row's icon from both fields, and each tap
 * updates both.
 */
package com.ch.htcxs.adpters.homeadpters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.beans.mybeans.DriverInfoListBean;

import java.util.List;

/**
 * 司机单选
 */
public class DriverRadioListAdapter extends RecyclerView.Adapter<DriverRadioListAdapter.ViewHolder> {
    /**
     * Static, so its value outlives this adapter and is the same for all instances; it is 0 until
     * a row is tapped.
     */
    public static int selectCheckInt;  //选中的条目

    private List<DriverInfoListBean.DataBean.ItemsBean> mDriverList;
    private Context mContext;
    /**
     * Check icon of the row that currently shows as selected; it stays null until the first tap,
     * which is why no row is checked on the first bind even though selectCheckInt starts at 0.
     */
    private ImageView selectedCheckImg;   //被选中的的图片

    public DriverRadioListAdapter(Context context, List<DriverInfoListBean.DataBean.ItemsBean> DriverList) {
        mContext = context;
        mDriverList = DriverList;
    }

    @Override
    public DriverRadioListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_radio_driver, parent, false);
        DriverRadioListAdapter.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DriverInfoListBean.DataBean.ItemsBean driverInfo = mDriverList.get(position);
        holder.nameTV.setText(driverInfo.getName());   //姓名
        holder.drivingNumberTV.setText(driverInfo.getId_card());   //驾驶证号
        holder.phoneNumberTV.setText(driverInfo.getPhone());   //手机号
        // Only the tapped row shows as checked, whichever holder it is bound to.
        boolean checked = selectedCheckImg != null && position == selectCheckInt;
        holder.checkImg.setImageResource(checked ? R.drawable.checktrue : R.drawable.radio_false);
        // When a recycled holder is bound to the picked position, its icon becomes the one to
        // reset on the next tap.
        if (checked) {
            selectedCheckImg = holder.checkImg;
        }
        holder.itemDriverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous row's icon first; without this two rows would show as
                // checked at once.
                if (selectedCheckImg != null) {
                    selectedCheckImg.setImageResource(R.drawable.radio_false);
                }
                selectedCheckImg = holder.checkImg;
                // Records the tap so that the next bind of this position keeps the row checked.
                selectCheckInt = position;
                holder.checkImg.setImageResource(R.drawable.checktrue);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDriverList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemDriverLayout;
        TextView nameTV;
        TextView drivingNumberTV;
        TextView phoneNumberTV;
        ImageView checkImg;

        public ViewHolder(View view) {
            super(view);
            itemDriverLayout = view.findViewById(R.id.itemDriverLayout);
            nameTV = view.findViewById(R.id.nameTV);
            drivingNumberTV = view.findViewById(R.id.drivingNumberTV);
            phoneNumberTV = view.findViewById(R.id.phoneNumberTV);
            checkImg = view.findViewById(R.id.checkImg);
        }
    }
}
