/*
 * Picks the first screen at launch. If the stored start-page flag is set, it goes to
 * StartActivity; otherwise it sets the flag and opens LunBoTuActivity. Either way it finishes
 * itself.
 */
package com.ch.htcxs.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.ch.htcxs.R;
import com.ch.htcxs.utils.SharedPreferenceUtils;

//启动或者轮播图
public class StartOrLunBoTuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_or_lun_bo_tu);
        if(SharedPreferenceUtils.isStartPageVideoSp(this)){
            Intent intent=new Intent(StartOrLunBoTuActivity.this, StartActivity.class);
            startActivity(intent);
            finish();
        }else {
            // The flag is saved before leaving, so LunBoTuActivity is shown only on the first
            // launch and later launches go to StartActivity.
            SharedPreferenceUtils.setStartPageVideoSp(this,true);
            Intent intent=new Intent(StartOrLunBoTuActivity.this, LunBoTuActivity.class);
            startActivity(intent);
            finish();
        }

    }
}
