/*
 * Dismisses the shared progress dialog if one is held and drops the reference, so a repeated
 * cancel does nothing.
 */
package com.ch.htcxs.utils;

import android.app.ProgressDialog;

//下载进度框
public class HProgressDialogUtils {

    private static ProgressDialog progressDialog;

    public static void cancel() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
