package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/** Stand-in for ImageSelector's camera: a camera is a device that isn't here, so it takes no photo. */
public class ISCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "没有可用的相机", Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
