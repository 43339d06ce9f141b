/*
 * Order-placement screen that routes taps through one onClick switch. The rental-rules link
 * fetches the rules URL from the server and opens it in a web view. The cost row shows a bottom
 * popup, and the address row opens the map screen with request code 11, whose result fills
 * addressTV. The submit button shows a toast and then always opens the payment screen. The popup
 * windows are kept in fields so they remain reachable after the switch returns.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.MapActivity;
import com.ch.htcxs.activitys.PayActivity;
import com.ch.htcxs.activitys.WebViewsActivity;
import com.ch.htcxs.beans.mybeans.ApiUrlsBean;
import com.ch.htcxs.customs.CustomPopWindow;
import com.ch.htcxs.customs.PopRadioDialog;
import com.ch.htcxs.customs.PopWindow2;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;

public class HomeOrderPlaceActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeImg;
    private TextView butTV2;
    private LinearLayout costLayout, addressLayout;
    private TextView addressTV, rental_ruleTV;
    private ScrollView scrollviews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setbg.setAndroidNativeLightStatusBarsss(HomeOrderPlaceActivity.this, true);
        setContentView(R.layout.activity_home_order_place);
        init();
    }

    /**
     * Views are looked up after setContentView in onCreate; each clickable view is routed to this
     * activity's onClick.
     */
    private void init() {
        scrollviews = (ScrollView) findViewById(R.id.scrollviews);
        closeImg = (ImageView) findViewById(R.id.closeImg);
        butTV2 = (TextView) findViewById(R.id.butTV2);
        costLayout = (LinearLayout) findViewById(R.id.costLayout);
        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        addressTV = (TextView) findViewById(R.id.addressTV);
        closeImg.setOnClickListener(this);
        butTV2.setOnClickListener(this);
        costLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        rental_ruleTV = (TextView) findViewById(R.id.rental_ruleTV);
        rental_ruleTV.setOnClickListener(this);
    }

    CustomPopWindow mCustomPopWindow0;

    private PopWindow2 mPopWindow;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rental_ruleTV:
                // The rules URL is fetched from the server on every tap. The web page opens only
                // when retCode is "0" and the URL is non-null and non-empty; otherwise nothing
                // happens.
                HttpNet.apiUrls_net(HomeOrderPlaceActivity.this, new NetListener() {
                    @Override
                    public void getRetCodeString(String retCode, String retString) {
                        if (retCode.equals("0")) {
                            Gson gson = new Gson();
                            ApiUrlsBean apiUrlsBean = gson.fromJson(retString, ApiUrlsBean.class);
                            String rental_rule = apiUrlsBean.getData().getRental_rule();

                            if (rental_rule != null && rental_rule.length() > 0) {
                                Intent intent = new Intent(HomeOrderPlaceActivity.this, WebViewsActivity.class);
                                intent.putExtra("urlStr", apiUrlsBean.getData().getRental_rule());
                                startActivity(intent);
                            }
                        }

                    }
                });

                break;
            case R.id.butTV1:
                // The popup view is inflated with no parent. size(-1, -2) passes the values of
                // MATCH_PARENT and WRAP_CONTENT: full width, height wrapped to the content.
                View contentView0 = LayoutInflater.from(HomeOrderPlaceActivity.this).inflate(R.layout.dialog_radio_popup2, null);
                //创建并显示popWindow
                mCustomPopWindow0 = new CustomPopWindow.PopupWindowBuilder(HomeOrderPlaceActivity.this)
                        .setView(contentView0)
                        .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                        .size(-1, -2)
                        .create();
                // Anchors the popup to the bottom edge, centred horizontally, so it shows as a
                // bottom sheet over the dimmed screen.
                mCustomPopWindow0.showAtLocation(contentView0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.butTV2:
                // The toast is informational only; the payment screen opens right after it, with
                // no driver check in this code.
                ToastUtils.showLong("请添加驾驶员，在提交订单");
                startActivity(new Intent(HomeOrderPlaceActivity.this, PayActivity.class));


                break;
            case R.id.costLayout:

                View contentView2 = LayoutInflater.from(HomeOrderPlaceActivity.this).inflate(R.layout.dialog_radio_popup3, null);
                //创建并显示popWindow
                mCustomPopWindow2 = new CustomPopWindow.PopupWindowBuilder(HomeOrderPlaceActivity.this)
                        .setView(contentView2)
                        .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                        .size(-1, -2)
                        .create();
                mCustomPopWindow2.showAtLocation(contentView2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.addressLayout:
                // Request code 11 must match the check in onActivityResult, which reads the picked
                // address.
                startActivityForResult(new Intent(HomeOrderPlaceActivity.this, MapActivity.class), 11);
                break;

            case R.id.closeImg:
                finish();
                break;

        }
    }

    /**
     * Shows PopRadioDialog's static sexStr as a toast when clicked.
     */
    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ToastUtils.showLong(PopRadioDialog.sexStr);

        }
    };

    /**
     * Popup references kept as fields so they stay reachable after onClick returns.
     */
    CustomPopWindow mCustomPopWindow1;
    CustomPopWindow mCustomPopWindow2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and a non-null Intent are checked, not resultCode, so any reply
        // carrying data updates addressTV with its "key" extra.
        if (requestCode == 11) {
            if (data != null) {
                String addressStr = data.getStringExtra("key");
                addressTV.setText(addressStr);


            }
        }
    }

}
