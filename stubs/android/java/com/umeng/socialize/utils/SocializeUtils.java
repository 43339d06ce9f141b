package com.umeng.socialize.utils;

import android.app.Dialog;

/** Stand-in for Umeng share: shows and closes a dialog without throwing. */
public class SocializeUtils {
    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
