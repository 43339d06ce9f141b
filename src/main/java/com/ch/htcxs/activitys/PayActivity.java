/*
 * Collects the payment method for an order deposit and starts the payment. The launching Intent
 * supplies the order id, the payable id, the amount and the brand name, and init() copies them
 * into fields and the views. Radio buttons only record a choice in selectInt; the submit button
 * passes it to zhifu(). Choice 1 hands the ids to PayBankCadInfoActivity, and choices 2 and 3 send
 * an async BeeCloud request whose result bcCallback2 shows. A FAIL_PLUGIN_NOT_INSTALLED failure
 * posts a message to mHandler, which opens a dialog.
 */
package com.ch.htcxs.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.ch.htcxs.R;
import com.ch.htcxs.utils.BillUtils;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;

import java.util.HashMap;
import java.util.Map;

/**
 * 主要功能:支付方式
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeImg;
    private TextView moneyStrTV,submitTV,typeStrTV;
    private RadioButton radioButton1,radioButton2,radioButton3;
    /**
     * Selected payment method, where 1 is bank card, 2 WeChat and 3 Alipay; it stays 1 until
     * another radio button is tapped.
     */
    private int selectInt = 1;

    /**
     * Order and payable ids read from the Intent; they are forwarded unchanged to
     * PayBankCadInfoActivity.
     */
    private String order_idStr = "", should_pay_idStr = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeChat payment is set up before the layout so that a later WX_APP request in zhifu() can
        // use it.
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        setContentView(R.layout.activity_pay);
        setbg.setAndroidNativeLightStatusBarsss(PayActivity.this, true);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        order_idStr = intent.getStringExtra("order_id");
        should_pay_idStr = intent.getStringExtra("should_pay_id");
        closeImg = findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);
        submitTV = findViewById(R.id.submitTV);
        typeStrTV = findViewById(R.id.typeStrTV);
        moneyStrTV = findViewById(R.id.moneyStrTV);
        // The amount is kept as text in this view, and zhifu() later parses it back from here.
        // Prefixing "" shows the word null when the extra is missing.
        moneyStrTV.setText(""+intent.getStringExtra("moneyStr"));
        submitTV.setOnClickListener(this);
        radioButton1 = findViewById(R.id.radioButton1);
        radioButton2 = findViewById(R.id.radioButton2);
        radioButton3 = findViewById(R.id.radioButton3);
        radioButton1.setOnClickListener(this);
        radioButton2.setOnClickListener(this);
        radioButton3.setOnClickListener(this);
        // Label built from the brand extra, e.g. a brand of "X" reads "支付X定金 >".
        typeStrTV.setText("支付"+intent.getStringExtra("brandStr")+"定金 >");
    }



    /**
     * 1.银行卡   2.微信   3.支付宝
     * @param selectInt
     */
    private void zhifu(int selectInt) {

        // The bank card path sends no request here; it passes both ids to the card form screen,
        // which makes the request.
        if(selectInt == 1){
            Intent intent=new Intent(PayActivity.this,PayBankCadInfoActivity.class);
            intent.putExtra("order_id",order_idStr);
            intent.putExtra("should_pay_id",should_pay_idStr);
            startActivity(intent);
        }
        if(selectInt == 2){
            Map<String, String> optional = new HashMap<>();
            // Extra key/value pairs sent with the WeChat bill as its optional map.
            optional.put("testkey1", "测试value值1");
//调用支付
            if (BCPay.isWXAppInstalledAndSupported () &&
                    BCPay.isWXPaySupported ()) {
                BCPay.PayParams payParams = new BCPay.PayParams();
                payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
                payParams.billTitle = "微信支付";
                // The trimmed amount text must parse as a whole number, or Integer.valueOf throws;
                // "50" becomes 50 * 100 = 5000.
                payParams.billTotalFee = (Integer.valueOf(moneyStrTV.getText().toString().trim()))*100;
                payParams.billNum = BillUtils.genBillNum();
                payParams.optional = optional;
                BCPay.getInstance (this).reqPaymentAsync ( payParams, bcCallback2 );
            } else {
                Toast.makeText (this, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show ();
            }
        }
        // Unlike the WeChat branch, Alipay makes no install check and goes straight to the request
        // with an empty optional map.
        if(selectInt == 3){
            HashMap<String, String> optional = new HashMap<>();
            BCPay.PayParams payParams = new BCPay.PayParams();
            payParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
            payParams.billTitle = "支付宝支付";
            payParams.billTotalFee = (Integer.valueOf(moneyStrTV.getText().toString().trim()))*100;
            payParams.billNum = BillUtils.genBillNum();
            payParams.optional = optional;
            BCPay.getInstance (this).reqPaymentAsync ( payParams, bcCallback2 );
        }
    }


    /**
     * Callback for both app payment requests. It reaches the views through runOnUiThread, so the
     * toasts are shown from the main thread whichever thread done() runs on.
     */
    BCCallback bcCallback2 = new BCCallback () {
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            runOnUiThread(new Runnable () {
                @Override
                public void run() {

                    String result = bcPayResult.getResult();

                    // Result strings are checked in order: SUCCESS, CANCEL, FAIL, UNKNOWN, and
                    // anything else shows "invalid return".
                    if (result.equals ("SUCCESS")) {

                        Toast.makeText(PayActivity.this, "用户支付成功", Toast.LENGTH_LONG).show();

                    } else if (result.equals("CANCEL")) {

                        Toast.makeText(PayActivity.this, "用户取消支付", Toast.LENGTH_LONG).show();

                    } else if (result.equals("FAIL")) {

                        String errorInfo = "支付失败, 原因: " +  bcPayResult.getErrCode () +
                                " # " + bcPayResult.getErrMsg () +
                                " # " + bcPayResult.getDetailInfo ();

                        // A missing-payment-factor error whose detail begins with the Alipay
                        // parameter text replaces the composed error message with a fixed notice.
                        if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") &&
                                bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                            errorInfo = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                        }

                        Toast.makeText(PayActivity.this, errorInfo, Toast.LENGTH_LONG).show();

                        Log.e("TAG", errorInfo);

                        // A missing payment plugin is not handled here; message what=1 is posted
                        // to mHandler, which shows the install prompt.
                        if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }

                    } else if (result.equals("UNKNOWN")) {
                        Toast.makeText(PayActivity.this, "订单状态未知", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(PayActivity.this, "invalid return", Toast.LENGTH_LONG).show ();
                    }
                }
            });
        }
    };
    /**
     * Handles only what == 1, showing a prompt about installing the UnionPay control. It returns
     * true for every message, so none reach further handling.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PayActivity.this);
                builder.setTitle("提示");
                builder.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
            return true;
        }
    });



    /**
     * Toast-only result callback; each message is prefixed with the current selectInt, e.g.
     * "2支付成功". Results other than these three show nothing.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            BCPayResult pay = (BCPayResult)bcResult;

            switch (pay.getResult()){
                case "SUCCESS":
                    ToastUtils.showLong(selectInt+"支付成功");
                    break;
                case "CANCEL":
                    ToastUtils.showLong(selectInt+"用户取消支付");
                    break;
                case "FAIL":
                    ToastUtils.showLong(selectInt+"支付失败");
                    break;
                    default:
                        break;
            }
        }
    };
    @Override
    public void onClick(View view) {
        // Radio taps only change selectInt; the payment starts only when submitTV is clicked.
        switch (view.getId()){
            case R.id.closeImg:
                finish();
                break;
            case R.id.submitTV:
                zhifu(selectInt);
                break;
            case R.id.radioButton1:
                selectInt=1;
                break;
            case R.id.radioButton2:
                selectInt=2;
                break;
            case R.id.radioButton3:
                selectInt=3;
                break;
        }
    }
}
