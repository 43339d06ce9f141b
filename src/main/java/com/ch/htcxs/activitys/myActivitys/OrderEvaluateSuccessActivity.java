/*
 * Static screen: it sets its layout, applies setbg.setAndroidNativeLightStatusBarsss, and has one
 * action, a close icon that finishes the activity; it reads no extras and makes no requests.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.os.Bundle;
import android.view.View;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.utils.setbg;

/**
 * 评价成功
 */
public class OrderEvaluateSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate_success);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        // finish returns to the activity below this one in the back stack.
        findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
