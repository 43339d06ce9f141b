/*
 * Feeds a RecyclerView of home video rows from HomeVideoListBean items and handles two kinds of
 * tap on each row. Tapping the row starts HomeVideoInfoActivity with the item id and its four
 * share fields. Tapping the share icon inflates a bottom popup whose buttons handleLogic wires up.
 * A platform button dismisses the popup, loads the share image with Glide, and once the image is
 * ready calls shareUrl, which picks an entry from the static platforms list by index and starts a
 * UMeng ShareAction. The popup is kept in a field so that the button listener can close the one
 * shown last.
 */
package com.ch.htcxs.adpters.homeadpters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.homeActivity.HomeVideoInfoActivity;
import com.ch.htcxs.beans.homebeans.HomeVideoListBean;
import com.ch.htcxs.customs.CustomPopWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoAdapter extends RecyclerView.Adapter<HomeVideoAdapter.ViewHolder> {

    /**
     * Used for Glide loads, inflating, starting activities and toasts; shareUrl casts it to
     * Activity, so it must be an Activity whenever a share runs.
     */
    private Context mContext;
    private List<HomeVideoListBean.DataBean.ItemsBean> mList;
    /**
     * Set each time a share icon is tapped and read by the popup buttons to dismiss it; it holds
     * only the most recently created popup.
     */
    CustomPopWindow mCustomPopWindow1;
    /**
     * Static, so every adapter instance and every holder share one list; nothing here clears it,
     * it is only filled.
     */
    public static ArrayList<SnsPlatform> platforms = new ArrayList<>();

    public HomeVideoAdapter(Context context, List<HomeVideoListBean.DataBean.ItemsBean> driverList) {
        mContext = context;
        mList = driverList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView headImg, videoImg, shareImg;
        TextView playNumTV, dateTV, cateTV, titleTV;

        public ViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            headImg = (ImageView) view.findViewById(R.id.headImg);
            videoImg = (ImageView) view.findViewById(R.id.videoImg);
            shareImg = (ImageView) view.findViewById(R.id.shareImg);
            playNumTV = (TextView) view.findViewById(R.id.playNumTV);
            dateTV = (TextView) view.findViewById(R.id.dateTV);
            cateTV = (TextView) view.findViewById(R.id.cateTV);
            titleTV = (TextView) view.findViewById(R.id.titleTV);

            // Runs once per created holder, but only a call that finds the list empty adds
            // entries.
            fillPlatforms();
        }
    }

    /**
     * The first holder created, here or in HomeOneFragmentAdapter3, fills the shared list with
     * these four, in the order shareUrl reads them by index 0 to 3; later holders find it filled.
     */
    static void fillPlatforms() {
        if (platforms.isEmpty()) {
            platforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
            platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
            platforms.add(SHARE_MEDIA.SINA.toSnsPlatform());
            platforms.add(SHARE_MEDIA.QQ.toSnsPlatform());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final HomeVideoListBean.DataBean.ItemsBean item = mList.get(position);
        holder.dateTV.setText(item.getDuration());
        holder.cateTV.setText(item.getTitle());
        holder.titleTV.setText(item.getAuthor());

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.headmin);
        // The second apply merges the circle crop into the options that carry the placeholder, so
        // the avatar shows headmin while loading and is cropped to a circle once loaded.
        Glide.with(mContext).load(item.getAuthor_cover()).apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.headImg);

        RequestOptions coverOptions = new RequestOptions();
        // Radius of 10 pixels, applied to the loaded cover; home_autotrophy_bg stands in until
        // then.
        coverOptions.transforms(new RoundedCorners(10));
        coverOptions.placeholder(R.drawable.home_autotrophy_bg);
        Glide.with(mContext).load(item.getCover()).apply(coverOptions).into(holder.videoImg);

        // item is captured at bind time. A recycled holder gets a new listener on each bind,
        // so a click always opens the item currently shown. getShare() must not be null.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HomeVideoInfoActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("shareUrl", item.getShare().getUrl());
                intent.putExtra("shareImage", item.getShare().getImage());
                intent.putExtra("shareDescription", item.getShare().getDescription());
                intent.putExtra("shareTitle", item.getShare().getTitle());
                mContext.startActivity(intent);
            }
        });

        holder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh popup view is inflated on every tap, so each popup gets its own new set
                // of button listeners.
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_share, null);
                // The listeners are wired before the popup exists. This works because they read
                // mCustomPopWindow1 only when tapped, and by then the next line has set it.
                handleLogic(contentView, item.getShare().getUrl(), item.getShare().getDescription(), item.getShare().getImage(), item.getShare().getTitle());
                mCustomPopWindow1 = new CustomPopWindow.PopupWindowBuilder(mContext).setView(contentView).enableBackgroundDark(true).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
                mCustomPopWindow1.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void handleLogic(View contentView, String urlStr, String Description, String imgStr, String titleStr) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers a tap with no popup created yet; in the normal flow the
                // field holds the popup on screen.
                if (mCustomPopWindow1 != null) {
                    mCustomPopWindow1.dissmiss();
                }
                // cancelTV shares this listener but has no case, so tapping it only dismisses the
                // popup.
                switch (view.getId()) {
                    case R.id.weixinTV:
                        // The share waits for the image: Glide calls onResourceReady only after a
                        // successful load, so if imgStr fails no share starts. The drawable is
                        // turned into a Bitmap for the thumbnail, and index 0 selects the WEIXIN
                        // entry.
                        Glide.with(mContext).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                shareUrl(0, urlStr, Description, HomeOneFragmentAdapter3.drawableToBitmap(drawable), titleStr);
                            }
                        });
                        break;
                    // Same flow as above; index 1 is WEIXIN_CIRCLE, and the next two cases use 2
                    // for SINA and 3 for QQ.
                    case R.id.pyqTV:
                        Glide.with(mContext).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                shareUrl(1, urlStr, Description, HomeOneFragmentAdapter3.drawableToBitmap(drawable), titleStr);
                            }
                        });
                        break;
                    case R.id.weiboTV:
                        Glide.with(mContext).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                shareUrl(2, urlStr, Description, HomeOneFragmentAdapter3.drawableToBitmap(drawable), titleStr);
                            }
                        });
                        break;
                    case R.id.qqTV:
                        Glide.with(mContext).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                shareUrl(3, urlStr, Description, HomeOneFragmentAdapter3.drawableToBitmap(drawable), titleStr);
                            }
                        });
                        break;
                }
            }
        };

        contentView.findViewById(R.id.weixinTV).setOnClickListener(listener);
        contentView.findViewById(R.id.pyqTV).setOnClickListener(listener);
        contentView.findViewById(R.id.weiboTV).setOnClickListener(listener);
        contentView.findViewById(R.id.qqTV).setOnClickListener(listener);
        contentView.findViewById(R.id.cancelTV).setOnClickListener(listener);
    }

    /**
     * typeInt must be 0 to 3. platforms.get throws IndexOutOfBoundsException outside that range,
     * or while the list is still empty. The bitmap becomes the thumbnail of a web link that
     * carries the title and description.
     */
    public void shareUrl(int typeInt, String urlStr, String Description, Bitmap drawable, String titleStr) {
        UMWeb web = new UMWeb(urlStr);
        web.setTitle(titleStr);//标题
        web.setThumb(new UMImage(mContext, drawable));  //缩略图
        web.setDescription(Description);//描述

        // Here mContext is cast to Activity, so an adapter built with a non-Activity context fails
        // with ClassCastException on share. mPlatform is the SHARE_MEDIA of the chosen entry, and
        // shareListener receives the outcome.
        new ShareAction((Activity) mContext).withMedia(web).setPlatform(platforms.get(typeInt).mPlatform).setCallback(shareListener).share();
    }

    /**
     * Only a cancel gives feedback, as a long toast; start, success and error callbacks do
     * nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public int getItemCount() {
        // mList must not be null. An empty list shows no rows.
        return mList.size();
    }
}
