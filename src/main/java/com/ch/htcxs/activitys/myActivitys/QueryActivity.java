/*
 * A help screen with two actions. The close icon finishes the activity. The call icon shows a
 * confirmation dialog, and its positive button dials the hotline through AppUtils.callPhone.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.customs.PopupDialog;
import com.ch.htcxs.utils.AppUtils;
import com.ch.htcxs.utils.setbg;

public class QueryActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeImg,callImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);
        setbg.setAndroidNativeLightStatusBarsss(this,true);
        init();
    }

    private void init() {
        closeImg= (ImageView) findViewById(R.id.closeImg);
        callImg= (ImageView) findViewById(R.id.callImg);
        closeImg.setOnClickListener(this);
        callImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.closeImg:
                finish();
                break;
            case R.id.callImg:
                // Only the positive button runs code (positiveClickListener); the cancel button's
                // listener is null, so it just dismisses.
                PopupDialog.create(this, "拨打电话", "是否拨打电话4000-000-000", "拨打", positiveClickListener, "取消", null, true, true, false).show();
                break;
        }
    }
    /**
     * This field is initialized during construction, before any click can arrive, so the reference
     * in onClick is already set despite being declared after it.
     */
    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.callPhone(QueryActivity.this, "4000-000-000");
        }
    };
}
