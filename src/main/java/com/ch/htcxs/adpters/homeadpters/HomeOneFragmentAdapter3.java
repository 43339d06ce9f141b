/*
 * Shows home-page video cards in a RecyclerView and lets each card open its detail screen or be
 * shared. onBindViewHolder fills a card from a VideosBean and loads the author avatar as a circle
 * and the cover with rounded corners. A tap on the card starts HomeVideoInfoActivity with the id
 * and share fields. A tap on the share icon inflates popup_share, wires its buttons through
 * handleLogic and shows it at the bottom in mCustomPopWindow1. A share button dismisses that
 * popup, loads the share image as a Drawable, turns it into a Bitmap with drawableToBitmap and
 * passes it to shareUrl, which hands a UMWeb to the UMeng ShareAction on a platform taken from
 * HomeVideoAdapter.platforms, a list each ViewHolder constructor fills through
 * HomeVideoAdapter.fillPlatforms.
 */
package com.ch.htcxs.adpters.homeadpters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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
import com.ch.htcxs.beans.homebeans.HomeAllInfosBean;
import com.ch.htcxs.customs.CustomPopWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频
 */
public class HomeOneFragmentAdapter3 extends RecyclerView.Adapter<HomeOneFragmentAdapter3.ViewHolder> {
    /**
     * Used both for Glide loads and for starting activities; shareUrl casts it to Activity, so it
     * must be one whenever a share runs.
     */
    private Context mContext;
    private List<HomeAllInfosBean.DataBean.VideosBean> mList;
    public static ArrayList<SnsPlatform> platforms = new ArrayList<>();
    /**
     * The popup most recently opened from any card. handleLogic's listener reads it only at click
     * time, which works because it is assigned right after handleLogic returns and before the
     * popup can be clicked.
     */
    CustomPopWindow mCustomPopWindow1;

    public HomeOneFragmentAdapter3(Context context, List<HomeAllInfosBean.DataBean.VideosBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);//新建ViewHolder
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // position and item are final so the click listeners below keep the item bound at
        // this moment.
        final HomeAllInfosBean.DataBean.VideosBean item = mList.get(position);
        // The fields go to views whose names differ from them: duration into dateTV, title into
        // cateTV and author into titleTV.
        holder.dateTV.setText(item.getDuration());
        holder.cateTV.setText(item.getTitle());
        holder.titleTV.setText(item.getAuthor());

        RequestOptions requestOptions = new RequestOptions();
        // The placeholder shows while the avatar loads; the second apply adds a circle crop on top
        // of these options.
        requestOptions.placeholder(R.drawable.headmin);
        Glide.with(mContext).load(item.getAuthor_cover()).apply(requestOptions).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.headImg);

        RequestOptions options = new RequestOptions();
        // Corner radius of 20 px for the cover, with its own placeholder until the cover arrives.
        options.transforms(new RoundedCorners(20));
        options.placeholder(R.drawable.home_autotrophy_bg);
        Glide.with(mContext).load(item.getCover()).apply(options).into(holder.videoImg);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HomeVideoInfoActivity.class);
                // The detail screen receives the video id plus the four share fields, each read
                // from getShare(), so that must not be null here.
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
            public void onClick(View v) {
                // A fresh popup view is inflated per tap, so each popup gets its own listeners
                // bound to this item's share data.
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_share, null);
                handleLogic(contentView, item.getShare().getUrl(), item.getShare().getDescription(),
                        item.getShare().getImage(), item.getTitle());
                // The popup has a dimmed background, full width and content height. The new window
                // replaces the reference that the dismiss logic uses.
                mCustomPopWindow1 = new CustomPopWindow.PopupWindowBuilder(mContext).setView(contentView)
                        .enableBackgroundDark(true)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                mCustomPopWindow1.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


    }

    /**
     * Binds one listener to the five buttons of contentView. The share buttons differ only in the
     * index they pass to shareUrl. The link, text, image URL and title are captured as final
     * values, so later popups do not change them.
     */
    private void handleLogic(View contentView, final String urlStr, final String Description, final String imgStr, final String titleStr) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button, cancelTV included, first dismisses the popup; cancelTV matches no
                // case below, so dismissing is all it does.
                if (null != mCustomPopWindow1) {
                    mCustomPopWindow1.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.pyqTV:
                        // Sharing waits for the image: shareUrl runs only when Glide delivers the
                        // drawable, so if the load never succeeds nothing is shared.
                        Glide.with(mContext).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                                Bitmap bit = drawableToBitmap(resource);
                                // Index 1 into HomeVideoAdapter.platforms; the other buttons use 0
                                // for weixinTV, 3 for qqTV and 2 for weiboTV.
                                shareUrl(1, urlStr, Description, bit, titleStr);
                            }
                        });
                        break;
                    case R.id.weixinTV:
                        Glide.with(mContext).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                                Bitmap bit = drawableToBitmap(resource);
                                shareUrl(0, urlStr, Description, bit, titleStr);
                            }
                        });

                        break;
                    case R.id.qqTV:
                        Glide.with(mContext).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                                Bitmap bit = drawableToBitmap(resource);
                                shareUrl(3, urlStr, Description, bit, titleStr);
                            }
                        });

                        break;
                    case R.id.weiboTV:
                        Glide.with(mContext).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                                Bitmap bit = drawableToBitmap(resource);
                                shareUrl(2, urlStr, Description, bit, titleStr);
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
     * Draws the drawable at its intrinsic size onto a new bitmap, the form UMImage gets in
     * shareUrl. A drawable that is not opaque gets ARGB_8888 to keep alpha, while an opaque one
     * uses RGB_565 at half the bytes per pixel. Bitmap.createBitmap rejects widths or heights
     * below 1, so the drawable must report a positive intrinsic size.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A drawable's bounds start as an empty rectangle, so without this call nothing would be
        // drawn and the bitmap would stay blank.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    //分享
    public void shareUrl(int type, String urlStr, String Description, Bitmap imgStr, String titleStr) {

        // Builds a web-link share from urlStr, with titleStr, Description and the bitmap as its
        // thumbnail. type indexes HomeVideoAdapter.platforms, so it must be below that list's
        // size. The ShareAction needs mContext to be an Activity, otherwise the cast throws
        // ClassCastException.
        UMWeb umWeb = new UMWeb(urlStr);
        umWeb.setTitle(titleStr);
        //实例化壹个UMImage
        UMImage image = new UMImage(mContext, imgStr);
        umWeb.setThumb(image);  //缩略图
        umWeb.setDescription(Description);//描述
        new ShareAction((Activity) mContext)
                .withMedia(umWeb)
                .setPlatform(HomeVideoAdapter.platforms.get(type).mPlatform)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * Only a cancelled share gives feedback, as a long toast; start, success and error do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享 取消的平台
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the card's views once per holder, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView headImg;
        ImageView videoImg;
        ImageView shareImg;
        TextView playNumTV;
        TextView dateTV;
        TextView cateTV;
        TextView titleTV;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            headImg = (ImageView) itemView.findViewById(R.id.headImg);
            videoImg = (ImageView) itemView.findViewById(R.id.videoImg);
            shareImg = (ImageView) itemView.findViewById(R.id.shareImg);
            playNumTV = (TextView) itemView.findViewById(R.id.playNumTV);
            dateTV = (TextView) itemView.findViewById(R.id.dateTV);
            cateTV = (TextView) itemView.findViewById(R.id.cateTV);
            titleTV = (TextView) itemView.findViewById(R.id.titleTV);

            // Runs for every holder created, so the shared platform list is filled before the
            // first share tap can reach shareUrl.
            HomeVideoAdapter.fillPlatforms();
        }
    }
}
