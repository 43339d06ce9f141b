/*
 * Logs the user in with a phone number and an SMS code. Tapping the code button checks the phone
 * field, starts a 60-second countdown on that button and asks for a code. Tapping login checks
 * both fields, sends them, and on return code "0" reads the access token, stores it with the phone
 * number in shared preferences and closes the screen. Tapping the agreement text or image first
 * fetches the API URL list, then opens the member agreement in WebViewsActivity. The countdown
 * created in init is cancelled in onDestroy.
 */
package com.ch.htcxs.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.custom.LastInputEditText;
import com.ch.htcxs.beans.LoginBean;
import com.ch.htcxs.beans.TokenBean;
import com.ch.htcxs.beans.mybeans.ApiUrlsBean;
import com.ch.htcxs.customs.MyCountDownTimer;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeImg;
    private LastInputEditText phoneET, codeET;
    private TextView getCodeText, loginTV;
    MyCountDownTimer myCountDownTimer;
    TextView member_agreementTV;
    ImageView member_agreementImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setbg.setAndroidNativeLightStatusBarsss(this, true);//沉浸式透明状态栏

        init();
    }

    /*初始化*/
    private void init() {

        closeImg = (ImageView) findViewById(R.id.closeImg);
        phoneET = (LastInputEditText) findViewById(R.id.phoneET);
        codeET = (LastInputEditText) findViewById(R.id.codeET);
        getCodeText = (TextView) findViewById(R.id.getCodeText);
        loginTV = (TextView) findViewById(R.id.loginTV);
        member_agreementTV = (TextView) findViewById(R.id.member_agreementTV);
        member_agreementTV.setOnClickListener(this);
        member_agreementImg = (ImageView) findViewById(R.id.member_agreementImg);
        member_agreementImg.setOnClickListener(this);


        closeImg.setOnClickListener(this);
        loginTV.setOnClickListener(this);
        getCodeText.setOnClickListener(this);

        // The countdown runs for 60000 ms and ticks every 1000 ms, so about 60 ticks, and it
        // updates getCodeText while it runs.
        myCountDownTimer = new MyCountDownTimer(60000L, 1000L, getCodeText);//验证码倒计时

    }

    private void smsCodeNet() {
        if (phoneET.getText().toString().trim().length() <= 0) {
            ToastUtils.showLong("请输入手机号再获取验证码");
        } else {
            // The countdown starts before the request is sent, and no listener is passed, so it
            // keeps running whether or not the code request succeeds.
            if (myCountDownTimer != null) {
                myCountDownTimer.start();
            }
            HttpNet.smsCode_net(this, phoneET.getText().toString().trim(), null);
        }
    }

    private void loginNet() {
        if (phoneET.getText().toString().trim().length() <= 0) {
            ToastUtils.showLong("请输入手机号");
        } else if (codeET.getText().toString().trim().length() <= 0) {
            ToastUtils.showLong("请输入验证码");
        } else {
            HttpNet.login_net(this, phoneET.getText().toString().trim(), codeET.getText().toString().trim(), new NetListener() {
                @Override
                public void getRetCodeString(String retCode, String value) {
                    // Only "0" counts as success; any other return code leaves the screen open
                    // without a message from this callback.
                    if (retCode.equals("0")) {
                        Gson gson = new Gson();
                        TokenBean tb = gson.fromJson(value, TokenBean.class);
                        // The token is read from data.access_token of the JSON reply after Gson
                        // maps it onto TokenBean.
                        String token = tb.getData().getAccess_token();

                        LoginBean lb = new LoginBean();
                        lb.setToken(token);
                        // The phone number is read again when the reply arrives, so whatever the
                        // field holds at that moment is what gets stored.
                        lb.setUserName(phoneET.getText().toString().trim());
                        SharedPreferenceUtils.setLoginSp(LoginActivity.this, lb);//存储登录用户信息
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键   onBackPressed()");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.getCodeText:
                smsCodeNet();
                break;
            case R.id.loginTV:
                loginNet();
                break;
            case R.id.member_agreementTV:
            case R.id.member_agreementImg:
                // The URL list is fetched again on every tap, and the agreement page opens only
                // when member_agreement is non-null and non-empty.
                HttpNet.apiUrls_net(this, new NetListener() {
                    @Override
                    public void getRetCodeString(String retCode, String value) {
                        if (retCode.equals("0")) {
                            Gson gson = new Gson();
                            ApiUrlsBean aub = gson.fromJson(value, ApiUrlsBean.class);
                            String wp;
                            if ((wp = aub.getData().getMember_agreement()) != null && wp.length() > 0) {
                                Intent intent = new Intent(LoginActivity.this, WebViewsActivity.class);
                                intent.putExtra("urlStr", aub.getData().getMember_agreement());
                                startActivity(intent);
                            }

                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the countdown from updating getCodeText after the screen is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }
}
