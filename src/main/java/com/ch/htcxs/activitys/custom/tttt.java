/*
 * Activity that only shows the activity_tttt layout and holds no further logic.
 */
package com.ch.htcxs.activitys.custom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ch.htcxs.R;

public class tttt extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tttt);
    }
}
