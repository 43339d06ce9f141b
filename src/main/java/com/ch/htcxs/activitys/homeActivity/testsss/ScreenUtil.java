/*
 * Reads display density, font scale and screen size from a Context into static fields, then
 * converts values between dp, px and sp using those cached numbers. The converters and size
 * getters read only the cached fields and never the Context.
 */
package com.ch.htcxs.activitys.homeActivity.testsss;

import android.content.Context;

public class ScreenUtil {
    /**
     * All four fields are zero until init runs, so init must be called before any conversion or
     * size lookup.
     */
    static double scale;
    static double fontScale;
    static int screenWidth;
    static int screenHeight;

    public static void init(Context context) {
        scale = context.getResources().getDisplayMetrics().density;
        fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dipValue) {
        // Adding 0.5 before the int cast rounds to the nearest whole pixel for non-negative input.
        // For example, at density 2.75, 10dp gives 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / scale + 0.5);
    }

    public static int px2sp(float pxValue) {
        // This uses scaledDensity rather than density, so the result follows the user's font size
        // setting. With fontScale 3.0, 45px gives 15 + 0.5 = 15.5, which truncates to 15sp.
        return (int) (pxValue / fontScale + 0.5);
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }
}
