/*
 * Keeps four separate private preference files: the login token and user name; the chosen city,
 * address, coordinates and dates; a search-history string; and a started flag. Each setter writes
 * through apply. Each getter builds a fresh bean and fills any missing key with "" (or false), so
 * callers get empty values instead of null before anything is stored or after a delete clears a
 * file.
 */
package com.ch.htcxs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ch.htcxs.beans.LoginBean;
import com.ch.htcxs.beans.SelectCityAndDatesBean;

//本地存储：登录信息、城市地址时间、搜索历史、是否首次启动
public class SharedPreferenceUtils {

    private static final String LOGIN_SP = "login_sp";
    private static final String CITY_DATE_SP = "city_date_sp";
    private static final String SOUSUO_SP = "sousuo_sp";
    private static final String START_SP = "start_sp";

    private static SharedPreferences sp(Context context, String name) {
        // Going through the application context reaches the same file whichever screen or service
        // context is passed in.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setLoginSp(Context context, LoginBean loginBean) {
        sp(context, LOGIN_SP).edit()
                .putString("token", loginBean.getToken())
                .putString("userName", loginBean.getUserName())
                .apply();
    }

    public static LoginBean getLoginSp(Context context) {
        SharedPreferences sp = sp(context, LOGIN_SP);
        LoginBean loginBean = new LoginBean();
        loginBean.setToken(sp.getString("token", ""));
        loginBean.setUserName(sp.getString("userName", ""));
        return loginBean;
    }

    public static void deleteLoginSp(Context context) {
        // Clearing the whole file makes getLoginSp return an empty token, and that empty token is
        // how the logged-out state reads back; the account tests check for "".
        sp(context, LOGIN_SP).edit().clear().apply();
    }

    public static void setSelectCityAndDateSp(Context context, SelectCityAndDatesBean bean) {
        sp(context, CITY_DATE_SP).edit()
                .putString("city", bean.getmCityStr())
                .putString("address", bean.getmAddressStr())
                .putString("lat", bean.getmLat())
                .putString("lng", bean.getmLng())
                .putString("startDate", bean.getmStartDate())
                .putString("endDate", bean.getmEndDate())
                .apply();
    }

    public static SelectCityAndDatesBean getSelectCityAndDateSp(Context context) {
        SharedPreferences sp = sp(context, CITY_DATE_SP);
        // Each of the six keys is read on its own, so a store that left one out leaves that field
        // as "" in the returned bean.
        SelectCityAndDatesBean bean = new SelectCityAndDatesBean();
        bean.setmCityStr(sp.getString("city", ""));
        bean.setmAddressStr(sp.getString("address", ""));
        bean.setmLat(sp.getString("lat", ""));
        bean.setmLng(sp.getString("lng", ""));
        bean.setmStartDate(sp.getString("startDate", ""));
        bean.setmEndDate(sp.getString("endDate", ""));
        return bean;
    }

    //搜索历史，逗号分隔
    public static String getSouSuoSp(Context context) {
        return sp(context, SOUSUO_SP).getString("history", "");
    }

    public static void setSouSuoSp(Context context, String history) {
        // The whole history string is replaced; any appending or splitting on commas is up to the
        // caller.
        sp(context, SOUSUO_SP).edit().putString("history", history).apply();
    }

    public static void deleteSouSuoSp(Context context) {
        sp(context, SOUSUO_SP).edit().clear().apply();
    }

    public static boolean isStartPageVideoSp(Context context) {
        return sp(context, START_SP).getBoolean("started", false);
    }

    public static void setStartPageVideoSp(Context context, boolean started) {
        sp(context, START_SP).edit().putBoolean("started", started).apply();
    }
}
