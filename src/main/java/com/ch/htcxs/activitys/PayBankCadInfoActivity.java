/*
 * Form for paying the deposit by bank card. It receives the order and payable ids from the Intent
 * and reads the cardholder name, ID number and card number from three inputs. On submit, it asks
 * the server for a payment order. When the reply code is "0", it takes the token from the parsed
 * response and starts the LianLian secure pay flow with it, whose result mResultListener shows as
 * a toast.
 */
package com.ch.htcxs.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.custom.LastInputEditText;
import com.ch.htcxs.beans.OrderLPayOrderBean;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.lianlian.base.OnResultListener;
import com.lianlian.securepay.token.SecurePayService;

import org.json.JSONObject;

/**
 * 主要功能:填写银行卡信息
 */
public class PayBankCadInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeImg;
    private LastInputEditText   ckrET,sfzET,yhkET;
    private TextView    submitTV;

    /**
     * Both ids come from PayActivity's Intent and go to the server unchanged with the card data.
     */
    private String order_idStr = "", should_pay_idStr = "";//orderId  // 应付账ID
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bank_cad_info);
        setbg.setAndroidNativeLightStatusBarsss(PayBankCadInfoActivity.this, true);
        init();
    }

    private void init() {
        closeImg = findViewById(R.id.closeImg);
        ckrET = findViewById(R.id.ckrET);
        sfzET = findViewById(R.id.sfzET);
        yhkET = findViewById(R.id.yhkET);
        submitTV = findViewById(R.id.submitTV);
        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);

        Intent intent = getIntent();
        order_idStr = intent.getStringExtra("order_id");
        should_pay_idStr = intent.getStringExtra("should_pay_id");
    }

    /**
     * 调用连连定金支付
     */
    private void getData() {
       String    card_holder_nameStr = ckrET.getText().toString().trim();
       String    card_holder_id_noStr = sfzET.getText().toString().trim();
       String    card_noStr = yhkET.getText().toString().trim();

        // Fields are checked in screen order, and the first empty one shows its toast and stops
        // the submit. A value of only spaces counts as empty because of trim().
        if(card_holder_nameStr.equals("")){
            ToastUtils.showLong("请输入持卡人姓名");
            return;
        }
        if(card_holder_id_noStr.equals("")){
            ToastUtils.showLong("请输入身份证号码");
            return;
        }
        if(card_noStr.equals("")){
            ToastUtils.showLong("请输入银行卡号");
            return;
        }

        HttpNet.orderLPayOrder_net(PayBankCadInfoActivity.this,order_idStr,should_pay_idStr,card_holder_nameStr,
                card_holder_id_noStr,card_noStr,new NetListener() {
                    @Override
                    public void getRetCodeString(String code, String data) {
                        // Only code "0" goes on to payment; any other code gets no handling here.
                        if(code.equals("0")){
                            String token = new Gson().fromJson(data,OrderLPayOrderBean.class).getData().getToken();
                            // The token from the server response is what
                            // SecurePayService.securePay receives; the result comes back through
                            // mResultListener.
                            SecurePayService.securePay(PayBankCadInfoActivity.this,token,1,mResultListener,false);
                        }
                    }
                });
    }

    OnResultListener mResultListener = new OnResultListener() {
        @Override
        public void onResult(JSONObject object) {
            // Shows the raw JSON returned by the payment SDK as text.
            ToastUtils.showLong("返回内容：\n" + object.toString());
        }
    };
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.closeImg:
                finish();
                break;
            case R.id.submitTV:
                getData();
                break;
        }
    }
}
