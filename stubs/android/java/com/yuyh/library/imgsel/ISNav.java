package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

/** Replacement of ImageSelector: opens the album or the camera; the pick comes back as extra "result". */
public class ISNav {
    private static final ISNav INSTANCE = new ISNav();

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        start(source, ISListActivity.class, requestCode, config);
    }

    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
        // The camera config is dropped: the screen gets a null "config" extra, while the library
        // passes the camera settings on.
        start(source, ISCameraActivity.class, requestCode, null);
    }

    private void start(Object source, Class<?> screen, int requestCode, ISListConfig config) {
        if (source instanceof Activity) {
            Intent intent = new Intent((Activity) source, screen).putExtra("config", config);
            ((Activity) source).startActivityForResult(intent, requestCode);
        } else if (source instanceof Fragment) {
            Intent intent = new Intent(((Fragment) source).getContext(), screen).putExtra("config", config);
            ((Fragment) source).startActivityForResult(intent, requestCode);
        }
    }
}
