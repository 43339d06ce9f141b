/*
 * Third step of the request: takes city, dates, scene and description from UserCustomActivity3,
 * downloads the budget options, and shows each as a radio button. When a start date exists, the
 * label is the option multiplied by the trip's day count. Picking a budget opens
 * UserCustomActivity5 directly. The submit button instead sends the request with
 * customCarSubmit_net and opens UserCustomActivity5 only when the server answers "0". In both
 * paths a typed description wins over the chosen scene and a typed budget wins over the chosen
 * option.
 */
package com.ch.htcxs.activitys.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.LoginActivity;
import com.ch.htcxs.beans.homebeans.HomeCustomItemBean;
import com.ch.htcxs.customs.ObservableScrollView;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.interfaceListener.ScrollViewListeners;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rich.library.Util;

import java.util.ArrayList;
import java.util.List;

public class UserCustomActivity4 extends BaseActivity implements View.OnClickListener, ScrollViewListeners {
    private ImageView closeImg;
    private TextView submitTV, titleTV;

    private String cityStr;
    private String infoStr;
    private String sceneStr;
    /**
     * Empty until a budget button is tapped, which is how the submit check knows that nothing was
     * picked.
     */
    private String sudgetStr = "";
    private String startDate, endDate;
    private LinearLayout topLayout;

    private RadioGroup selectRadioGroup;

    //滑动监听控件
    private ObservableScrollView mScrollview;
    private LastInputEditText yusuanET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_custom4);

        init();
        getData();
    }

    /**
     * infoStr is later compared with equals, so this screen needs the "infoStr" extra to be
     * present; UserCustomActivity3 always puts a trimmed string there.
     */
    private void init() {
        Intent intent = getIntent();
        cityStr = intent.getStringExtra("cityStr");
        sceneStr = intent.getStringExtra("sceneStr");
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        infoStr = intent.getStringExtra("infoStr");

        mScrollview = findViewById(R.id.mScrollview);

        yusuanET = findViewById(R.id.yusuanET);

        closeImg = findViewById(R.id.closeImg);
        submitTV = findViewById(R.id.submitTV);

        selectRadioGroup = findViewById(R.id.selectRadioGroup);

        topLayout = findViewById(R.id.topLayout);
        titleTV = findViewById(R.id.titleTV);
        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        mScrollview.setScrollViewListener(this);
    }

    List<String> list = new ArrayList<>();

    private void getData() {
        HttpNet.customCarItems_net(this, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String err) {
                if (retCode.equals("0")) {
                    HomeCustomItemBean bean = new Gson().fromJson(err, HomeCustomItemBean.class);
                    // Same endpoint as the scene step, but the budget list is read from the
                    // response.
                    list = bean.getData().getBudget();
                    for (int i = 0; i < list.size(); i++) {
                        View radiobuttoOneView = (View) LayoutInflater.from(UserCustomActivity4.this).inflate(R.layout.item_custom_radio_one, null);
                        radiobuttoOneView.setId(i + 60);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(20, 20, 20, 20);
                        radiobuttoOneView.setLayoutParams(layoutParams);
                        // With a start date the label is option times days: a budget of "200" over
                        // a 3-day span shows "600". Without a start date the raw value is shown. A
                        // non-numeric budget entry makes Integer.valueOf throw
                        // NumberFormatException.
                        if (startDate != null && !startDate.equals("")) {
                            ((RadioButton) radiobuttoOneView).setText("" + Integer.valueOf(list.get(i)) * Integer.valueOf(Util.getDayCount(startDate, endDate)));
                        } else {
                            ((RadioButton) radiobuttoOneView).setText("" + Integer.valueOf(list.get(i)));
                        }
                        radiobuttoOneView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                ((RadioButton) radiobuttoOneView).setChecked(true);
                                // The label text, already multiplied by the day count, becomes the
                                // budget that is sent on.
                                sudgetStr = ((RadioButton) radiobuttoOneView).getText().toString();
                                // Read again here so that a typed amount takes priority even if
                                // submit was never pressed.
                                yusuanStr = yusuanET.getText().toString().trim();
                                // This path does not call customCarSubmit_net; UserCustomActivity5
                                // sends the request itself when it opens.
                                Intent intent3 = new Intent(UserCustomActivity4.this, UserCustomActivity5.class);
                                intent3.putExtra("cityStr", cityStr);
                                intent3.putExtra("startDate", startDate);
                                intent3.putExtra("endDate", endDate);
                                // A non-empty description replaces the chosen scene under the
                                // "sceneStr" key, so the next screen receives one scene value.
                                intent3.putExtra("sceneStr", infoStr.equals("") ? sceneStr : infoStr);
                                intent3.putExtra("sudgetStr", yusuanStr.equals("") ? sudgetStr : yusuanStr);
                                startActivity(intent3);
                            }
                        });
                        selectRadioGroup.addView((RadioButton) radiobuttoOneView);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.submitTV:
                // Needs either a tapped budget or a non-empty typed amount; otherwise a toast asks
                // for one and no request is sent.
                if (sudgetStr.equals("") && yusuanET.getText().toString().trim().equals("")) {
                    ToastUtils.showLong("请选择或者输入用车预算");
                    return;
                }
                // Stored in a field before the request so the callback, which runs later, builds
                // the same scene and budget values that were submitted.
                yusuanStr = yusuanET.getText().toString().trim();
                HttpNet.customCarSubmit_net(UserCustomActivity4.this, startDate, endDate, cityStr, infoStr.equals("") ? sceneStr : infoStr,
                        yusuanStr.equals("") ? sudgetStr : yusuanStr,
                        SharedPreferenceUtils.getLoginSp(this).getUserName(), new NetListener() {
                            @Override
                            public void getRetCodeString(String retCode, String err) {
                                if (retCode.equals("0")) {
                                    /*定制成功*/
                                    Intent intent5 = new Intent(UserCustomActivity4.this, UserCustomActivity5.class);
                                    intent5.putExtra("cityStr", cityStr);
                                    intent5.putExtra("startDate", startDate);
                                    intent5.putExtra("endDate", endDate);
                                    intent5.putExtra("sceneStr", infoStr.equals("") ? sceneStr : infoStr);
                                    intent5.putExtra("sudgetStr", yusuanStr.equals("") ? sudgetStr : yusuanStr);
                                    startActivity(intent5);
                                } else {
                                    // Replies other than "0" are parsed as JSON and only their
                                    // "message" field is checked. The login-required text opens
                                    // LoginActivity, and every other error is dropped without
                                    // feedback. A body without "message" throws
                                    // NullPointerException at getAsString.
                                    JsonObject jsonObject = new JsonParser().parse(err).getAsJsonObject();
                                    String massage = jsonObject.get("message").getAsString();
                                    if (massage.equals("请先登录")) {
                                        Intent intent1 = new Intent(UserCustomActivity4.this, LoginActivity.class);
                                        startActivity(intent1);
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Holds the trimmed typed budget, shared by the submit callback and the budget buttons; when
     * empty, the selected option is used.
     */
    String yusuanStr = "";

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (scrollView == mScrollview) {
            // Same bands as the scene step: 201 to 499 gives the white header, 1 to 200 the
            // translucent one, and other offsets keep the previous look.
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
