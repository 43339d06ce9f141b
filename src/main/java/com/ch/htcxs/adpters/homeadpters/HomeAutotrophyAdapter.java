/*
 * Lists rental cars as cards with a rounded photo, a brand-model-year title and a daily price, and
 * opens the car detail screen on tap. The start and end dates given to the constructor are fixed
 * for the adapter's lifetime and are passed to every detail screen it opens, so a new date range
 * needs a new adapter. Each bind reads one item by position, fills the card, starts an image load
 * through Glide and attaches a click listener that captures that item.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.homeActivity.HomeMoveInfoActivity;
import com.ch.htcxs.beans.homebeans.HomeMoveListBean;

import java.util.List;

public class HomeAutotrophyAdapter extends RecyclerView.Adapter<HomeAutotrophyAdapter.ViewHolder> {
    private List<HomeMoveListBean.DataBean.ItemsBean> mList;
    private Context mContext;
    /**
     * The empty defaults are always overwritten by the constructor, so null can still reach these
     * fields.
     */
    private String mstartDate="",mendDate="";

    public HomeAutotrophyAdapter(Context context, List<HomeMoveListBean.DataBean.ItemsBean> DriverList, String startDate, String endDate) {
        mContext = context;
        mList = DriverList;
        mstartDate = startDate;
        mendDate = endDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_autotrophy, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HomeMoveListBean.DataBean.ItemsBean item = mList.get(position);
        // The title is brand, model and year joined by spaces with 年 appended, e.g. brand A, model
        // B and year N give "A B N年".
        holder.nameTV.setText(item.getBrand() + " " + item.getModel() + " " + item.getYear() + "年");   //车型
        // The price is shown as it comes, with only a per-day suffix and no currency sign.
        holder.priceTV.setText(item.getPrice() + "/天");   //价格

        RequestOptions options = new RequestOptions();
        // The corner radius of 10 is in pixels, and the placeholder shows while the image loads.
        options.transforms(new RoundedCorners(10));
        options.placeholder(R.drawable.home_autotrophy_bg);  //默认图片
        Glide.with(mContext)
                .load(item.getImage())   //图片地址
                .apply(options)
                .into(holder.autotrophyImg);

        holder.moveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeMoveInfoActivity.class);
                intent.putExtra("carId", item.getId());
                intent.putExtra("image", item.getImage() );
                // Null dates are sent as empty strings, so the detail screen always receives a
                // String extra.
                intent.putExtra("startDateStr",mstartDate == null? "": mstartDate);
                intent.putExtra("endDateStr",mendDate == null? "": mendDate);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout moveLayout;
        ImageView autotrophyImg;
        TextView nameTV;
        TextView priceTV;
        public ViewHolder(View view) {
            super(view);
            moveLayout = view.findViewById(R.id.moveLayout);
            autotrophyImg = view.findViewById(R.id.autotrophyImg);
            nameTV = view.findViewById(R.id.nameTV);
            priceTV = view.findViewById(R.id.priceTV);
        }
    }
}
