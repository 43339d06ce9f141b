/*
 * Shows the user-custom home screen by inflating its layout; init runs after setContentView and
 * has no work to do.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.os.Bundle;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;

public class HomeUserCustomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_user_custom);
        init();
    }

    private void init() {

    }
}
