/*
 * Video detail page: on creation it asks for storage and phone-state permissions on Android 6.0
 * and later, binds its views, then requests the video named by the "id" intent extra. A successful
 * reply fills the title, video path and cover fields, then sets up the player, the two-column grid
 * of related items and the author row. Rotation switches the player between its remembered
 * portrait size and the full display size, and Back or the close icon in landscape first rotates
 * back to portrait. The share icon opens a bottom popup whose buttons load the share image and
 * hand it to the Umeng share SDK. Scroll callbacks restyle the top bar once the page passes 200
 * pixels.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.Manifest;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.adpters.homeadpters.HomeVideoInfoAdapter;
import com.ch.htcxs.beans.VideoInfo;
import com.ch.htcxs.beans.homebeans.HomeVideoInfoBean;
import com.ch.htcxs.customs.CustomPopWindow;
import com.ch.htcxs.customs.ObservableScrollView;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.interfaceListener.ScrollViewListeners;
import com.google.gson.Gson;
import com.jia.jsplayer.listener.OnVideoControlListener;
import com.jia.jsplayer.utils.DisplayUtils;
import com.jia.jsplayer.video.JsPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoInfoActivity extends BaseActivity implements View.OnClickListener , ScrollViewListeners {
  private ImageView closeImg,shareImg,headImg;
    private LinearLayout infoLayout,topLayout;
    private RecyclerView mRvMain;
    private TextView titleTV,nameTV,dateTV,titlesTV;

    private JsPlayer player;
    /**
     * Default path, replaced by the path from the server reply before initPlayer hands it to the
     * player.
     */
    private String urlStr="http://vfx.mtime.cn/Video/2019/03/19/mp4/190319222227698228.mp4";
    /**
     * Set from the reply in getDatas; until then onScrollChanged shows an empty title even past
     * the threshold.
     */
    String titleStrs="";
     String svideo_coverStr="";
    /**
     * Player size saved on the way into landscape and restored on the way back to portrait; the
     * 100 x 100 start values apply only if portrait arrives before any landscape change.
     */
    int viewpagerVPWidth=100,viewpagerVPHeight=100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_video_info);
        // Runtime permission requests exist only from API 23; older versions grant these at
        // install. Request code 123 is not checked, since onRequestPermissionsResult only passes
        // the result to super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] min = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
            requestPermissions(min, 123);
        }
        init();
        getDatas();
    }

    private void init() {
        infoLayout = findViewById(R.id.infoLayout);
        topLayout = findViewById(R.id.topLayout);
        titleTV=findViewById(R.id.titleTV);
        nameTV=findViewById(R.id.nameTV);
        titlesTV=findViewById(R.id.titlesTV);
        headImg=findViewById(R.id.headImg);
        dateTV=findViewById(R.id.dateTV);
        closeImg = findViewById(R.id.closeImg);
        mRvMain = findViewById(R.id.rv_main);
        shareImg = findViewById(R.id.shareImg);
        // Found here too, so leaving or turning the page before the video arrives finds its player.
        player = findViewById(R.id.player);
        closeImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);

        // Created before any share can start, because shareListener shows and closes this same
        // dialog.
        dialog = new ProgressDialog(this);

        // The order here fixes the share indexes used in handleLogic: 0 WeChat, 1 WeChat Moments,
        // 2 Sina Weibo, 3 QQ. The list is a field initialised before onCreate, so each activity
        // instance gets these four entries once.
        platforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        platforms.add(SHARE_MEDIA.SINA.toSnsPlatform());
        platforms.add(SHARE_MEDIA.QQ.toSnsPlatform());
    }
    //视频播放
    private void initPlayer() {
        player = (JsPlayer) findViewById(R.id.player);
        // The play and full-screen controls are wired here; the back and retry callbacks are left
        // empty, so those controls do nothing.
        player.setOnVideoControlListener(new OnVideoControlListener() {
            @Override
            public void onStartPlay() {
                player.startPlay();
            }

            @Override
            public void onFullScreen() {
                DisplayUtils.toggleScreenOrientation(HomeVideoInfoActivity.this);
            }

            @Override
            public void onBack() {

            }

            @Override
            public void onRetry(int position) {

            }
        });
        // The cover loads asynchronously and becomes the player background only when Glide
        // delivers it; until then the player has no background image.
        Glide.with(this).load(svideo_coverStr).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                player.setshowBgsrc(resource);
            }
        });
        // By this point urlStr holds the path from the server reply, because getDatas assigns it
        // before calling initPlayer.
        player.setPath(new VideoInfo("", urlStr));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the size saved in the landscape branch, so a 1080 x 608 player that
        // rotates to landscape and back gets 1080 x 608 again.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            topLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams layoutParams =player.getLayoutParams();
            layoutParams.height=viewpagerVPHeight;
            layoutParams.width=viewpagerVPWidth;
            player.setLayoutParams(layoutParams);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The current player size is saved before the full-screen size is computed, so the
            // portrait branch can return to it.
            viewpagerVPWidth=player.getWidth();
            viewpagerVPHeight=player.getHeight();
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Read after the rotation, so these are landscape dimensions, for example 1920 x 1080
            // on a 1080 x 1920 screen.
            int width = windowManager.getDefaultDisplay().getWidth();
            int height = windowManager.getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams layoutParams =player.getLayoutParams();
            layoutParams.height=height;
            layoutParams.width=width;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back only rotates to portrait, and does nothing while the player is
        // locked; the activity is left only from portrait.
        if (!DisplayUtils.isPortrait(this)) {
            if (!player.isLock()) {
                DisplayUtils.toggleScreenOrientation(this);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the related-items grid with two columns and vertical scrolling turned off, so the
     * list does not scroll on its own; a new adapter replaces any earlier one.
     */
    private void getData(final List<HomeVideoInfoBean.DataBean.ItemsBean> items) {
//设置 RecyclerView 布局
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(HomeVideoInfoActivity.this,2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvMain.setLayoutManager(mGridLayoutManager);
//设置 RecyclerView 适配器
        HomeVideoInfoAdapter mRecyclerViewAdapter = new HomeVideoInfoAdapter(HomeVideoInfoActivity.this, items);
        mRvMain.setAdapter(mRecyclerViewAdapter);

    }

    private void getDatas() {
        // The video id comes from the launching intent's "id" extra. If the reply code is anything
        // but "0", nothing on the page is filled and the player keeps no path.
        HttpNet.video_net(HomeVideoInfoActivity.this,getIntent().getStringExtra("id"),new NetListener() {
            @Override
            public void getRetCodeString(String retCodeJson, String retCode) {
                if (retCodeJson.equals("0")) {
                    HomeVideoInfoBean model = new Gson().fromJson(retCode, HomeVideoInfoBean.class);
                    // These three fields must be set before initPlayer, which reads urlStr and
                    // svideo_coverStr, and titleStrs is later read by onScrollChanged.
                    titleStrs=model.getData().getVideo().getTitle();
                    urlStr=model.getData().getVideo().getPath();
                    svideo_coverStr=model.getData().getVideo().getCover();

                    initPlayer();
                    getData(model.getData().getItems());
                    // 设置数据
                    titlesTV.setText(model.getData().getVideo().getTitle());
                    nameTV.setText(model.getData().getVideo().getAuthor());
                    // Concatenating with "" turns whatever type getCreated_at returns into text
                    // for the TextView.
                    dateTV.setText(""+model.getData().getVideo().getCreated_at() );
                    RequestOptions myOptions = new RequestOptions();
                    myOptions.placeholder(R.drawable.headmin);
                    // Shows the headmin drawable while the author picture loads, then crops the
                    // picture to a circle.
                    Glide.with(HomeVideoInfoActivity.this).load(model.getData().getVideo().getAuthor_cover()).apply(myOptions).apply(RequestOptions.bitmapTransform(
                            new CircleCrop())).into(headImg);
                }
            }
        });
    }
    //分享
    public ArrayList<SnsPlatform> platforms=new ArrayList<>();

    /**
     * 分享图文
     */
    public void shareUrl(int index, String urlStr, String descriptions,Bitmap bitmap,String title) {
        //网址分享
        UMWeb web = new UMWeb(urlStr);
        // Wraps urlStr as a web link with the given title, thumbnail bitmap and description, then
        // shares it on the platform at position index in platforms; handleLogic uses 0 to 2 here.
        web.setTitle(title);//标题
        UMImage image = new UMImage(this, bitmap);
        web.setThumb(image);  //缩略图
        web.setDescription(descriptions);//描述

        // The share progress and its end are reported to shareListener, which shows and closes the
        // progress dialog.
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(platforms.get(index).mPlatform)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }
    /**
     * Same link card and share call as shareUrl; handleLogic calls this one for index 3, the QQ
     * entry.
     */
    public void qqshareUrl(int index, String urlStr, String descriptions, Bitmap bitmap, String title) {
        //创建分享消息对象
        UMWeb web = new UMWeb(urlStr);
        web.setTitle(title);//标题
        UMImage image = new UMImage(this, bitmap);
        web.setThumb(image);  //缩略图
        web.setDescription(descriptions);//描述
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(platforms.get(index).mPlatform) //传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }
    //实现图文综合分享，接口回调监听分享结果。
    private android.app.ProgressDialog dialog;
    /**
     * onStart shows the progress dialog and each of the other three outcomes closes it; a cancel
     * also shows a long toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(HomeVideoInfoActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Holds the most recent share popup so that any button inside it can dismiss it before acting.
     */
    CustomPopWindow mCustomPopWindow1;

    /**
     * Reads the four share extras, using "" for any that are missing, and wires the popup buttons.
     * Without a share URL it returns before any listener is attached, so the popup still opens but
     * its buttons do nothing.
     */
    private void handleLogic(View contentView) {
        final Intent intent = getIntent();
        String shareUrlStr="";
        if (intent.getStringExtra("shareUrl")==null) {
            shareUrlStr="";
        }else {
            shareUrlStr=intent.getStringExtra("shareUrl");
        }
        String shareImageStr ="";
        if (intent.getStringExtra("shareImage")==null) {
            shareImageStr="";
        }else {
            shareImageStr=intent.getStringExtra("shareImage");
        }
        String shareDescriptionStr ="";
        if (intent.getStringExtra("shareDescription")==null) {
            shareDescriptionStr="";
        }else {
            shareDescriptionStr=intent.getStringExtra("shareDescription");
        }
        String shareTitleStr ="";
        if (intent.getStringExtra("shareTitle")==null) {
            shareTitleStr="";
        }else {
            shareTitleStr=intent.getStringExtra("shareTitle");
        }
        if (shareUrlStr.equals("")) {
            return;
        }
        // Copies into final locals, because the originals are reassigned above and the anonymous
        // listener can only capture final or effectively final variables.
        final String shareUrl=shareUrlStr;
        final String shareImage=shareImageStr;
        final String shareTitle=shareTitleStr;
        final String shareDescription=shareDescriptionStr;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button, cancel included, dismisses the popup before its case runs.
                if (mCustomPopWindow1 != null) {
                    mCustomPopWindow1.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.weixinTV:
                        //微信
                        Glide.with(contentView).load(shareImage).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                shareUrl(0,shareUrl,shareDescription,HomeMoveInfoActivity.drawableToBitmap(resource),shareTitle);

                            }
                        });

                        break;
                    case R.id.pyqTV:
                        //朋友圈
                        Glide.with(contentView).load(shareImage).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                shareUrl(1,shareUrl,shareDescription,HomeMoveInfoActivity.drawableToBitmap(resource),shareTitle);

                            }
                        });
                        break;
                    case R.id.weiboTV:
                        Glide.with(contentView).load(shareImage).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                shareUrl(2,shareUrl,shareDescription,HomeMoveInfoActivity.drawableToBitmap(resource),shareTitle);

                            }
                        });
                        //微博
                        break;
                    case R.id.qqTV:
                        //QQ
                        Glide.with(contentView).load(shareImage).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                qqshareUrl(3,shareUrl,shareDescription,HomeMoveInfoActivity.drawableToBitmap(resource),shareTitle);

                            }
                        });

                        break;
                    default:
                        break;
                }
            }
        };

        contentView.findViewById(R.id.weixinTV).setOnClickListener(listener);
                    contentView.findViewById(R.id.pyqTV).setOnClickListener(listener);
                    contentView.findViewById(R.id.weiboTV).setOnClickListener(listener);
                    contentView.findViewById(R.id.qqTV).setOnClickListener(listener);
                    // Cancel has no case in the switch, so it only dismisses the popup.
                    contentView.findViewById(R.id.cancelTV).setOnClickListener(listener);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:
                //关闭页面
                int orien = getResources().getConfiguration().orientation;
                if (orien == Configuration.ORIENTATION_LANDSCAPE) {
                    //横屏 需回到竖屏
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Instrumentation inst = new Instrumentation();
                                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else if (orien == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏 成功退出界面
                    finish();
                }
                break;
            case R.id.shareImg:
                //分享
                View contentView = LayoutInflater.from(this).inflate(R.layout.popup_share, null);
                //处理popWindow 显示内容
                handleLogic(contentView);
                //创建并显示popWindow
                mCustomPopWindow1= new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .enableBackgroundDark(true)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                        .create();
                // Shown at the bottom of the window, centred horizontally, with the background
                // dimmed by the builder setting above.
                mCustomPopWindow1.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Lifecycle events are passed on to the player so playback stops and its resources are
        // released along with the activity.
        player.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results of screens opened by the share SDK back to it, so it can report the
        // outcome to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // y > 200 gives the white bar with title; y <= 200, the top included, the translucent one.
        if (y>200) {
            topLayout.setBackgroundColor(getResources().getColor(R.color.white));
            titleTV.setTextColor(getResources().getColor(R.color.colorBlack333333));
            // Shows titleStrs, which is empty until the video reply arrives. Both checks run on
            // every scroll event, so the bar style is set again each time.
            titleTV.setText(titleStrs);
            closeImg.setImageDrawable(getResources().getDrawable(R.drawable.closeimg));
            shareImg.setImageDrawable(getResources().getDrawable(R.drawable.share));
        }
        if (y<=200) {
            //还原初始颜色
            topLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
            titleTV.setTextColor(getResources().getColor(R.color.white));
            titleTV.setText("");
            closeImg.setImageDrawable(getResources().getDrawable(R.drawable.break_white));
            shareImg.setImageDrawable(getResources().getDrawable(R.drawable.sharewithe));

        }
    }
}
