/*
 * Keeps at most one loading dialog in a static field and closes it whenever a request result is
 * reported. A result is logged and shown as a long toast. A failed request logs its URL and shows
 * a fixed network message.
 */
package com.ch.htcxs.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import okhttp3.Request;

//加载框，以及请求结果的日志和提示；提示时关闭加载框
public class ShowUtils {

    private static final String TAG = "ShowUtils";
    private static ProgressDialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        // Closing any earlier dialog first keeps a single dialog on screen.
        dismissLoadingDialog();
        // A dialog needs a live Activity window, so any other context, or an Activity that is
        // finishing, gets no dialog.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public static void showLogAndToast(String result, String message) {
        Log.i(TAG, result);
        dismissLoadingDialog();
        ToastUtils.showLong(message);
    }

    public static void showLogAndToast(Request request) {
        Log.e(TAG, "请求失败 " + request.url());
        dismissLoadingDialog();
        ToastUtils.showLong("网络连接失败，请稍后再试");
    }

    private static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException e) {
                Log.w(TAG, e);
            }
            loadingDialog = null;
        }
    }
}
