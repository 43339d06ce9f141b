/*
 * Shows substitute car options as selectable rows and reports the chosen row through EventBus.
 * selectedPosition and selectedLayout together track one highlighted row. Binding paints the row
 * at selectedPosition blue and records its layout, and a tap clears the old layout, paints the
 * tapped one and posts an eventbusBean with type 1 and the row index as text. selectedPosition
 * starts at 0, so the first row is highlighted before any tap.
 */
package com.ch.htcxs.adpters.homeadpters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch.htcxs.R;
import com.ch.htcxs.beans.eventbusBean;
import com.ch.htcxs.beans.homebeans.HomeSubstituteBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeSubstituteAdapter extends RecyclerView.Adapter<HomeSubstituteAdapter.ViewHolder> {
    private Context mContext;
    private List<HomeSubstituteBean.DataBean.ItemsBean> mList;

    public HomeSubstituteAdapter(Context context, List<HomeSubstituteBean.DataBean.ItemsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public HomeSubstituteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_substitute, parent, false);//新建ViewHolder
        return new HomeSubstituteAdapter.ViewHolder(view);
    }

    /**
     * The layout currently painted blue; it is null until a row at selectedPosition has been
     * bound.
     */
    private LinearLayout selectedLayout;
    /**
     * Index of the chosen row, 0 by default as an int field.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final HomeSubstituteBean.DataBean.ItemsBean item = mList.get(position);

        holder.titleTV.setText(item.getTitle());
        // For example, a price of 300 shows as "300/天起", and 5 seats show as " 可乘5人".
        holder.priceTV.setText(item.getPrice() + "/天起");
        holder.seatsTV.setText(" 可乘" + item.getSeats() + "人");
        holder.carsTV.setText(item.getCars());

        holder.allSubstituteLayout.setPadding(10, 10, 10, 10);
        // The selected row (position 0 until a tap) is highlighted and becomes selectedLayout, so the
        // next tap on another row clears it; any other row is white, whatever its holder showed.
        if (position == selectedPosition) {
            selectedLayout = holder.allSubstituteLayout;
            selectedLayout.setBackgroundResource(R.drawable.bg_btn_blue_30);
        } else {
            holder.allSubstituteLayout.setBackgroundResource(R.drawable.bg_btn_white_30);
        }
        // Padding is set again after the background, because a background resource can replace the
        // view's padding with the drawable's own padding.
        holder.allSubstituteLayout.setPadding(10, 10, 10, 10);

        RequestOptions options = new RequestOptions();
        options.transforms(new RoundedCorners(20));
        // The car picture, with 20 px corners, becomes the background of substituteLayout, which
        // is the tapped area, not of the outer highlighted layout.
        Glide.with(mContext).load(item.getImage()).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                // A holder rebound to another row meanwhile keeps that row's picture.
                if (holder.getAdapterPosition() == position) {
                    holder.substituteLayout.setBackground(resource);
                }
            }
        });

        holder.substituteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedLayout is null only if position 0 was never bound.
                if (selectedLayout != null) {
                    selectedLayout.setBackgroundResource(R.drawable.bg_btn_white_30);
                    selectedLayout.setPadding(10, 10, 10, 10);
                }
                selectedLayout = holder.allSubstituteLayout;
                selectedPosition = position;
                // Padding is restored after each background change for the same reason as in
                // binding.
                holder.allSubstituteLayout.setBackgroundResource(R.drawable.bg_btn_blue_30);
                holder.allSubstituteLayout.setPadding(10, 10, 10, 10);

                // Subscribers get typeInt 1 and the row index as a string, for example "2" for the
                // third row. Tapping the already selected row posts again.
                eventbusBean bean = new eventbusBean();
                bean.setTypeInt(1);
                bean.setInfoStr("" + position);
                EventBus.getDefault().post(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, which is held by reference.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout allSubstituteLayout;
        LinearLayout substituteLayout;
        TextView titleTV;
        TextView priceTV;
        TextView seatsTV;
        TextView carsTV;

        public ViewHolder(View itemView) {
            super(itemView);
            allSubstituteLayout = (LinearLayout) itemView.findViewById(R.id.allSubstituteLayout);
            substituteLayout = (LinearLayout) itemView.findViewById(R.id.substituteLayout);
            titleTV = (TextView) itemView.findViewById(R.id.titleTV);
            priceTV = (TextView) itemView.findViewById(R.id.priceTV);
            seatsTV = (TextView) itemView.findViewById(R.id.seatsTV);
            carsTV = (TextView) itemView.findViewById(R.id.carsTV);


        }
    }
}
