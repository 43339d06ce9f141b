/*
 * Collects a text review for one order and submits it. init reads the order id from the launching
 * intent and wires the close and submit views. Submitting calls getData. getData trims the text
 * and either warns with a toast or sends the order id and text through HttpNet.rentalEvaluate_net.
 * When the callback reports code "0", the success screen opens and this screen closes.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.content.Intent;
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

public class OrderEvaluateActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeImg;
    private LastInputEditText contentET;
    private TextView submitTV;
    private String order_idStr;
    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        setbg.setAndroidNativeLightStatusBarsss(this,true);
        init();
    }

    private void init() {
        // getStringExtra gives null when the launcher set no "order_id"; the value is passed to
        // the request unchanged.
        order_idStr=getIntent().getStringExtra("order_id");
        closeImg= (ImageView) findViewById(R.id.closeImg);
        contentET= (LastInputEditText) findViewById(R.id.contentET);
        submitTV= (TextView) findViewById(R.id.submitTV);
        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.closeImg:
                finish();
                break;
            case R.id.submitTV:
                getData();
                break;
        }
    }

    private void getData() {
        String contentStr=contentET.getText().toString().trim();
        // Trimming first means whitespace-only input such as "   " counts as empty, so only the
        // toast is shown and no request is sent.
        if (contentStr.length()<=0){
            ToastUtils.showLong("请先填写内容在提交");
        }else {
            HttpNet.rentalEvaluate_net(OrderEvaluateActivity.this, order_idStr, contentStr, new NetListener() {
                @Override
                public void getRetCodeString(String erroCode, String errorMsg) {
                    // Only "0" counts as success; any other code leaves the form open, with no
                    // handling in this callback.
                    if (erroCode.equals("0")) {
                        Intent intent = new Intent(OrderEvaluateActivity.this, OrderEvaluateSuccessActivity.class);
                        startActivity(intent);
                        // Finishing after starting the success screen removes the form from the
                        // back stack, so Back from the success screen does not return to it.
                        finish();
                    }
                }
            });
        }
    }
}
