/*
 * RecyclerView adapter that lists drivers. Each row shows a DriverInfoBean's name, id card and
 * phone. Tapping a row starts DriverUpdateActivity from mContext. The list is stored by reference,
 * not copied, and getItemCount reads its size on each call. Changes the caller makes to that list
 * therefore show up once the adapter is notified.
 */
package com.ch.htcxs.adpters;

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
import com.ch.htcxs.beans.DriverInfoBean;

import java.util.List;

public class DriverAdapter extends RecyclerView.Adapter<DriverAdapter.ViewHolder> {
    private List<DriverInfoBean> mDriverList;
    private Context mContext;
    public DriverAdapter(Context context, List<DriverInfoBean> driverInfoBeen) {
        mContext=context;
        mDriverList=driverInfoBeen;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemDriverLayout;
        TextView nameTV,drivingNumberTV,phoneNumberTV;

        public ViewHolder(View view) {
            super(view);
            itemDriverLayout= (LinearLayout) view.findViewById(R.id.itemDriverLayout);
            nameTV= (TextView) view.findViewById(R.id.nameTV);
            drivingNumberTV= (TextView) view.findViewById(R.id.drivingNumberTV);
            phoneNumberTV= (TextView) view.findViewById(R.id.phoneNumberTV);
        }
    }



    @Override
    public DriverAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_driver, parent, false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DriverAdapter.ViewHolder holder, int position) {
        DriverInfoBean driverInfoBean=mDriverList.get(position);
        holder.nameTV.setText(driverInfoBean.getName());
        // The view named for the driving number is filled from the bean's id-card field.
        holder.drivingNumberTV.setText(driverInfoBean.getId_card());
        holder.phoneNumberTV.setText(driverInfoBean.getPhone());
        // A fresh listener is set on every bind, replacing the one from the row's previous
        // position; the intent carries no extras.
        holder.itemDriverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, DriverUpdateActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDriverList.size();
    }
}
