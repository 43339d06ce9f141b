/*
 * Final step: receives city, dates, scene and budget, submits them through customCarSubmit_net,
 * and shows the cars in the response as a two-column grid through HomeAutotrophyAdapter. The
 * request runs in onCreate and again in onResume whenever a login token is stored. On a first
 * start both calls run, and coming back from LoginActivity after logging in retries the request.
 * The submit button only shows a confirmation dialog. That dialog's button, the close icon and the
 * system back key all open MainActivity and finish this screen.
 */
package com.ch.htcxs.activitys.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.htcxs.MainActivity;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.LoginActivity;
import com.ch.htcxs.adpters.homeadpters.HomeAutotrophyAdapter;
import com.ch.htcxs.beans.homebeans.HomeMoveListBean;
import com.ch.htcxs.customs.ObservableScrollView;
import com.ch.htcxs.customs.PopupDialog;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.interfaceListener.ScrollViewListeners;
import com.ch.htcxs.utils.AppUtils;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class UserCustomActivity5 extends BaseActivity implements View.OnClickListener, ScrollViewListeners {
    private ImageView closeImg;
    private TextView submitTV, titleTV;

    private String cityStr;
    /**
     * sceneStr and sudgetStr already hold the final choice made in UserCustomActivity4: the typed
     * text if any, otherwise the selected option.
     */
    private String startDate, endDate, sceneStr, sudgetStr;
    private LinearLayout topLayout;
    private RecyclerView mRvMain;

    //滑动监听控件
    private ObservableScrollView mScrollview;

    private int page = 1, num = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_custom5);

        init();
        getDatas();
    }

    private void init() {
        Intent intent = getIntent();
        cityStr = intent.getStringExtra("cityStr");
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        sceneStr = intent.getStringExtra("sceneStr");
        sudgetStr = intent.getStringExtra("sudgetStr");

        topLayout = findViewById(R.id.topLayout);
        titleTV = findViewById(R.id.titleTV);

        mScrollview = findViewById(R.id.mScrollview);

        closeImg = findViewById(R.id.closeImg);
        submitTV = findViewById(R.id.submitTV);
        mRvMain = findViewById(R.id.rv_main);
        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        mScrollview.setScrollViewListener(this);
        // Two columns; vertical scrolling is turned off so the grid does not scroll on its own.
        mRvMain.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        });
    }

    /**
     * Each successful response replaces this list, and a new adapter is built around it rather
     * than the old one being updated.
     */
    List<HomeMoveListBean.DataBean.ItemsBean> mList = new ArrayList<>();

    private void getDatas() {
        HttpNet.customCarSubmit_net(this, startDate, endDate, cityStr, sceneStr, sudgetStr,
                SharedPreferenceUtils.getLoginSp(this).getUserName(), new NetListener() {
                    @Override
                    public void getRetCodeString(String retCode, String err) {
                        if (retCode.equals("0")) {
                            // The body is read as HomeMoveListBean and its data.items become the
                            // grid rows; the trip dates are handed to the adapter with them.
                            HomeMoveListBean bean = new Gson().fromJson(err, HomeMoveListBean.class);
                            mList = (bean.getData().getItems());
                            HomeAutotrophyAdapter adapter = new HomeAutotrophyAdapter(UserCustomActivity5.this, mList, startDate, endDate);
                            mRvMain.setAdapter(adapter);
                        } else {
                            // Failures are handled as in UserCustomActivity4: only the
                            // login-required message opens LoginActivity, and other errors leave
                            // the grid as it was.
                            JsonObject jsonObject = new JsonParser().parse(err).getAsJsonObject();
                            String massage = jsonObject.get("message").getAsString();
                            if (massage.equals("请先登录")) {
                                Intent intent = new Intent(UserCustomActivity5.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null or empty token skips the refresh, so a user who is not logged in gets only the
        // onCreate attempt.
        if (SharedPreferenceUtils.getLoginSp(this).getToken() != null && !SharedPreferenceUtils.getLoginSp(this).getToken().equals("")) {
            getDatas();
        }
    }

    private void getData() {
        HttpNet.cars_net(this, String.valueOf(page), String.valueOf(num), "",
                startDate.equals("") ? "" : startDate,
                endDate.equals("") ? "" : endDate, "", "", "", new NetListener() {
                    @Override
                    public void getRetCodeString(String retCode, String err) {
                        if (retCode.equals("0")) {
                            HomeMoveListBean bean = new Gson().fromJson(err, HomeMoveListBean.class);
                            mList = (bean.getData().getItems());
                            HomeAutotrophyAdapter adapter = new HomeAutotrophyAdapter(UserCustomActivity5.this, mList, startDate, endDate);
                            mRvMain.setAdapter(adapter);
                        }
                    }
                });
    }

    private void getData_customCarApplyTel() {
        HttpNet.customCarApplyTel_net(this, apply_id, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String err) {
                if (retCode.equals("0")) {
                    PopupDialog.create(UserCustomActivity5.this, "提交成功", "您的专属客服已收到您的定制信息，将于 30 分钟内与您联系！",
                            "确定", positiveClickListener, "", null, true,
                            true, false).show();
                }
            }
        });
    }

    //点击确定，跳转到首页。
    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(UserCustomActivity5.this, MainActivity.class);
            startActivity(intent);
            // Finishing removes only this screen; the earlier request steps are not closed here.
            finish();
        }

    };
    //拨打客服电话。
    private View.OnClickListener positiveClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.callPhone(UserCustomActivity5.this, "4000-000-000");
        }

    };
    String apply_id = "";

    @Override
    public void onBackPressed() {//用户点击系统返回键 直接返回到首页
        // The default back handling runs first, then MainActivity is started and this screen
        // finished.
        super.onBackPressed();
        System.out.println("按下了back键   onBackPressed()");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                // Closing goes to MainActivity rather than back to the budget step.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.submitTV:
                // Sends nothing itself, because the request already went out in getDatas; it only
                // shows the confirmation, whose "确定" button runs positiveClickListener.
                PopupDialog.create(UserCustomActivity5.this, "提交成功", "您的专属客服已收到您的定制信息，将于 30 分钟内与您联系！",
                        "确定", positiveClickListener, "", null, true,
                        true, false).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (scrollView == mScrollview) {
            // Same scroll bands as the earlier steps: 201 to 499 gives the white header, 1 to 200
            // the translucent one, and other offsets keep the last style.
            if (y > 200 && y < 500) {
                topLayout.setBackgroundColor(getResources().getColor(R.color.white));
                titleTV.setTextColor(getResources().getColor(R.color.colorBlack333333));
                closeImg.setImageDrawable(getResources().getDrawable(R.drawable.closeimg));
                setbg.setAndroidNativeLightStatusBarsss(this, true);
            }
            if (y > 0 && y <= 200) {
                topLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
                titleTV.setTextColor(getResources().getColor(R.color.white));
                closeImg.setImageDrawable(getResources().getDrawable(R.drawable.break_white));
                setbg.setAndroidNativeLightStatusBarsss(this, false);
            }
            System.out.println("打印====oldy==" + oldy);
            System.out.println("打印===y===" + y);
        }
    }
}
