/*
 * Holds the application context and the last chosen city in static fields for app-wide access.
 * onCreate stores the context and calls ScreenUtil.init, so getContext returns null until it has
 * run. thCitys lives only in memory and goes back to 杭州 when the process restarts.
 */
package com.ch.htcxs;

import android.app.Application;
import android.content.Context;

import com.ch.htcxs.activitys.homeActivity.testsss.ScreenUtil;

public class MyApplication extends Application {

    private static Context context;
    //上次选择的城市
    private static String thCitys = "杭州";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ScreenUtil.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static String getThCitys() {
        return thCitys;
    }

    public static void setThCitys(String thCitys) {
        MyApplication.thCitys = thCitys;
    }
}
