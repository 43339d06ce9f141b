/*
 * Shows a long toast from any thread, posting the work to the main looper when it is called from
 * elsewhere.
 */
package com.ch.htcxs.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ch.htcxs.MyApplication;

//长提示，可在任意线程调用
public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showLong(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_LONG).show();
        } else {
            // The posted task calls showLong again, now on the main thread, so it takes the first
            // branch.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showLong(message);
                }
            });
        }
    }

    //数字按文字显示，不作为资源 id
    public static void showLong(int number) {
        // Turning the number into text stops Toast from reading the int as a string resource id.
        showLong(String.valueOf(number));
    }
}
