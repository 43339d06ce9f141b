/*
 * Switches the status-bar text and icons between dark and light on Android M and later.
 */
package com.ch.htcxs.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

//状态栏字体颜色：dark 为 true 时深色字体（白色标题栏），false 时浅色字体
public class setbg {

    public static void setAndroidNativeLightStatusBarsss(Activity activity, boolean dark) {
        // The light-status-bar flag was added in Android M, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reading the current flags and changing just this one bit keeps the other system UI flags
        // as they were.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
