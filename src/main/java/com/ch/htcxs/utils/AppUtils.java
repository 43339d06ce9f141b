/*
 * Helpers that open the dialer for a number, read the installed version name, and compare dotted
 * version strings segment by segment.
 */
package com.ch.htcxs.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

//拨打电话、版本名和版本比较
public class AppUtils {

    //打开拨号界面，由用户确认拨出
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills the number into the dialer, so the app needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //按点分的每一段数字比较：大于 0 表示 version1 较新
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            // A missing segment counts as 0, so 1.2 equals 1.2.0. Comparing 1.10 with 1.9 checks
            // 10 against 9 and returns 1.
            int v1 = i < parts1.length ? toInt(parts1[i]) : 0;
            int v2 = i < parts2.length ? toInt(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // A non-numeric segment such as 2b counts as 0, so 1.2b compares equal to 1.0.
            return 0;
        }
    }
}
