package com.jia.jsplayer.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.jia.jsplayer.bean.IVideoInfo;
import com.jia.jsplayer.listener.OnVideoControlListener;

/** Replacement of the JsPlayer module (not served by any registry): the platform's video view under a cover with a play button. */
public class JsPlayer extends FrameLayout {
    private final VideoView video;
    private final ImageView cover;
    private final TextView play;
    private OnVideoControlListener listener;
    private IVideoInfo info;

    public JsPlayer(Context context) {
        this(context, null);
    }

    public JsPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        video = new VideoView(context);
        addView(video, new LayoutParams(-1, -1, Gravity.CENTER));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(-1, -1));
        play = new TextView(context);
        play.setText("播放");
        play.setTextColor(0xFFFFFFFF);
        play.setBackgroundColor(0x99000000);
        play.setPadding(32, 16, 32, 16);
        addView(play, new LayoutParams(-2, -2, Gravity.CENTER));
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this play button reaches the listener; the stub never calls onBack,
                // onFullScreen or onRetry, which the library's player raises from its own
                // controls.
                if (listener != null) {
                    listener.onStartPlay();
                }
            }
        });
    }

    public void setOnVideoControlListener(OnVideoControlListener listener) {
        this.listener = listener;
    }

    public void setPath(IVideoInfo info) {
        this.info = info;
    }

    public void setshowBgsrc(Drawable drawable) {
        cover.setImageDrawable(drawable);
    }

    public void startPlay() {
        if (info == null) {
            return;
        }
        cover.setVisibility(GONE);
        play.setVisibility(GONE);
        video.setVideoURI(Uri.parse(info.getVideoPath()));
        video.start();
    }

    public boolean isPlaying() {
        return video.isPlaying();
    }

    public boolean isLock() {
        return false;
    }

    public void onStop() {
        video.pause();
    }

    public void onDestroy() {
        video.stopPlayback();
    }
}
