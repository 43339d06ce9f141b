/*
 * Collects a new driver's name, phone number and ID card number, checks that each is filled in,
 * and posts them with driverAdd_net. On success the screen closes, and the driver list reloads in
 * its onResume.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.custom.LastInputEditText;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;

/*添加司机*/
public class DriverAddActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeImg;
    private TextView submitTV;
    private LastInputEditText nameET;
    private LastInputEditText phoneET;
    private LastInputEditText sfzET;
    private String name;
    private String phone;
    private String card;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_add);

        setbg.setAndroidNativeLightStatusBarsss(this, true);
        init();

    }

    //region 控件
    /*初始化*/
    private void init() {
        closeImg = (ImageView) findViewById(R.id.closeImg);
        submitTV = (TextView) findViewById(R.id.submitTV);

        nameET = (LastInputEditText) findViewById(R.id.nameET);
        phoneET = (LastInputEditText) findViewById(R.id.phoneET);
        sfzET = (LastInputEditText) findViewById(R.id.sfzET);

        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);

    }
    //endregion

    private void getData() {
        name = nameET.getText().toString().trim();
        phone = phoneET.getText().toString().trim();
        card = sfzET.getText().toString().trim();
        // Checks run in the order name, phone, ID card; the first empty value shows a toast and
        // stops, so each tap shows at most one message. Values are trimmed first, so
        // whitespace-only input counts as empty.
        if (name.length() <= 0) {
            ToastUtils.showLong("请填写姓名");
            return;
        }
        if (phone.length() <= 0) {
            ToastUtils.showLong("请填写手机号");
            return;
        }
        if (card.length() <= 0) {
            ToastUtils.showLong("请填写身份证");
            return;
        }
        HttpNet.driverAdd_net(this, name, phone, card, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retData) {
                // Only code "0" closes the screen; on any other code the typed values stay for
                // another attempt.
                if (retCode.equals("0")) {
                    finish();
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:/*退出*/
                finish();
                break;
            case R.id.submitTV://确定
                getData();
                break;
        }
    }
}
