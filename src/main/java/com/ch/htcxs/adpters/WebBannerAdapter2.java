/*
 * RecyclerView adapter for a banner of long-lease offers. Each page loads its image URL from
 * urlList with Glide. When allList is present, the page also shows the matching item's title,
 * description, struck-through old price, current price and cars. The page count comes from urlList
 * alone. A tap on the image reports the page index to the listener set through
 * setOnBannerItemClickListener. The two lists pair by index, and allList needs at least as many
 * entries as urlList.
 */
package com.ch.htcxs.adpters;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ch.htcxs.R;
import com.ch.htcxs.beans.homebeans.HomeLongLeaseBean;
import com.example.library.banner.BannerLayout;

import java.util.List;

public class WebBannerAdapter2 extends RecyclerView.Adapter<WebBannerAdapter2.MzViewHolder> {
    private Context context;
    private List<String> urlList;
    private List<HomeLongLeaseBean.DataBean.ItemsBean> allList;

    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public WebBannerAdapter2(Context context, List<String> urlList, List<HomeLongLeaseBean.DataBean.ItemsBean> allList) {
        this.context = context;
        this.urlList = urlList;
        this.allList=allList;
    }

    @NonNull
    @Override
    public MzViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MzViewHolder holder, final int position) {
        // getItemCount returns 0 for a null list and size 0 for an empty one, so in either case no
        // binding occurs.
        if (urlList != null && !urlList.isEmpty()) {
            // position is always below urlList.size(), because that size is the item count, so the
            // modulo leaves it unchanged; for example, 3 URLs at position 2 gives 2.
            final int newPosition = position % urlList.size();
            String urlPath = urlList.get(newPosition);

            ImageView imageView = holder.imageView;
            Glide.with(context).load(urlPath).into(imageView);
            if (allList != null) {
                // These lookups use position, which equals newPosition as shown above; allList.get
                // fails if allList is shorter than urlList.
                holder.titleTV.setText(allList.get(position).getTitle());
                holder.descriptionTV.setText(allList.get(position).getDescription());
                holder.old_priceTV.setText("原价 "+allList.get(position).getOld_price());
                // setFlags replaces the paint's whole flag set with strike-through rather than
                // adding to the existing flags.
                holder.old_priceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Concatenating "" turns the price into a String before it reaches setText.
                holder.now_priceTV.setText(allList.get(position).getNow_price()+"");
                holder.carsTV.setText(allList.get(position).getCars());
            }

            // The click listener is rebound on every bind and captures this page's newPosition.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before a listener is set are ignored.
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(newPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (urlList != null ? urlList.size() : 0);
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView cardbgImg;
        TextView titleTV,descriptionTV,old_priceTV,now_priceTV,carsTV;
        MzViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            cardbgImg= (ImageView) view.findViewById(R.id.cardbgImg);
            titleTV= (TextView) view.findViewById(R.id.titleTV);
            descriptionTV= (TextView) view.findViewById(R.id.descriptionTV);
            old_priceTV= (TextView) view.findViewById(R.id.old_priceTV);
            now_priceTV= (TextView) view.findViewById(R.id.now_priceTV);
            carsTV= (TextView) view.findViewById(R.id.carsTV);
        }
    }
}
