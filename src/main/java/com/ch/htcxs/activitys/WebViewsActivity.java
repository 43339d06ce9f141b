/*
 * Loads the page from the urlStr extra into a WebView under a title bar whose text follows the
 * page title. The isShow extra decides whether the share button appears. Tapping share sends the
 * shareUrl, shareTitle and shareDescription extras to the WEIXIN platform through ShareAction, and
 * shareListener reports the outcome in a toast. Back steps through the page history before it
 * closes the activity.
 */
package com.ch.htcxs.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 网页：标题栏带返回，isShow 为 "show" 时显示分享
 */
public class WebViewsActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private TextView titleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_views);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        titleTV = (TextView) findViewById(R.id.titleTV);
        ImageView shareImg = (ImageView) findViewById(R.id.shareImg);
        findViewById(R.id.closeImg).setOnClickListener(this);
        shareImg.setOnClickListener(this);
        // equals is called on the literal, so a missing extra hides the button instead of failing.
        shareImg.setVisibility("show".equals(getIntent().getStringExtra("isShow")) ? View.VISIBLE : View.GONE);

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links loading inside this view instead of handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTV.setText(title);
            }
        });
        String url = getIntent().getStringExtra("urlStr");
        // Without urlStr the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.shareImg:
                // Share content comes from the launching intent at the moment of the tap, not from
                // the page that is loaded.
                UMWeb web = new UMWeb(getIntent().getStringExtra("shareUrl"));
                web.setTitle(getIntent().getStringExtra("shareTitle"));
                web.setDescription(getIntent().getStringExtra("shareDescription"));
                new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                break;
        }
    }

    /**
     * Success, error and cancel each show a long toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showLong("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showLong("分享失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showLong("取消了");
        }
    };

    @Override
    public void onBackPressed() {
        // Going back through the page history first keeps the activity open until the first page
        // is reached.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
