/*
 * Shows a detail screen whose close icon finishes the activity and whose share icon opens a bottom
 * popup of share options. onClick inflates popup_share, passes that view to handleLogic to wire
 * the options, then builds and shows the window and stores it in mCustomPopWindow1. The shared
 * listener reads that field only when an option is tapped, so by then it holds the shown window.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.customs.CustomPopWindow;
import com.ch.htcxs.utils.setbg;

public class Home_topline_list_infoActivity extends BaseActivity implements View.OnClickListener {
   private ImageView closeImg;
   private ImageView shareImg;
    /**
     * Holds the most recently built share popup; it is replaced on each share tap and read by the
     * popup's listener to close it.
     */
    CustomPopWindow mCustomPopWindow1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_topline_list_info);

        setbg.setAndroidNativeLightStatusBarsss(this,true);
        init();
    }

    private void init() {
        closeImg = (ImageView) findViewById(R.id.closeImg);
        shareImg = (ImageView) findViewById(R.id.shareImg);
        closeImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);
    }
    /**
     * Wires all five options in the share popup to one listener. It must run on the inflated popup
     * view, because findViewById here searches only that view, not the activity layout.
     */
    private void handleLogic(View contentView) {
        //点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow1 != null) {
                    mCustomPopWindow1.dissmiss();
                }
                // The switch has only a default branch, so every option, cancel included, first
                // closes the popup and then shows the custom toast centered and offset 20 pixels
                // downward.
                switch (v.getId()) {
                    default:
                        View toastv = getLayoutInflater().inflate(R.layout.toast_custom, null);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 20);
                        toast.setView(toastv);
                        toast.show();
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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.closeImg:
                finish();
                break;
            case R.id.shareImg:

                // Inflated with a null parent, so the builder's size call below decides the
                // layout: full width, and height wrapped to the options.
                final View contentbf = LayoutInflater.from(Home_topline_list_infoActivity.this).inflate(R.layout.popup_share, null);
                handleLogic(contentbf);
                mCustomPopWindow1 = new CustomPopWindow.PopupWindowBuilder(Home_topline_list_infoActivity.this)
                        .setView(contentbf)
                        .enableBackgroundDark(true)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                // Anchored to the bottom edge, horizontally centered, with zero x and y offsets.
                mCustomPopWindow1.showAtLocation(contentbf, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
        }
    }
}
