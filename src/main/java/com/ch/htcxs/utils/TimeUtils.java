/*
 * Compares two time strings that are parsed with one caller-given pattern.
 */
package com.ch.htcxs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

//时间比较
public class TimeUtils {

    //小于 0：time1 在 time2 之前；等于 0：同一时间；大于 0：之后
    public static int compareTime(String time1, String time2, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Both strings use the same format; with pattern "HH:mm", "09:00" against "10:00"
            // gives a negative result.
            return format.parse(time1).compareTo(format.parse(time2));
        } catch (ParseException e) {
            // If either string fails to parse, the two are reported as equal.
            return 0;
        }
    }
}
