/*
 * Builds Chinese weekday names and the seven days starting today as text. getWeek parses a date
 * and looks up its weekday in WEEKS. sevenDays steps a Calendar forward from now, one day at a
 * time. The public lists format those days as full dates or as day-of-month numbers, or turn them
 * into weekday names by formatting each day and parsing it again through getWeek.
 */
package com.ch.htcxs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//日期：星期几，以及从今天起 7 天的星期、日期
public class DataUtils {

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    //"yyyy-MM-dd"，后面的时间部分不看
    public static String getWeek(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            // Calendar numbers Sunday 1 through Saturday 7, so subtracting one maps a Sunday to
            // index 0, "周日", which matches the array order.
            return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            // Text that cannot be parsed yields "" instead of an exception.
            return "";
        }
    }

    private static List<String> sevenDays(String pattern) {
        List<String> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // Gives seven entries with today first; the pattern "d" gives an unpadded day such as
            // "5".
            list.add(new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    public static List<String> get7week2() {
        List<String> list = new ArrayList<>();
        for (String day : sevenDays("yyyy-MM-dd")) {
            list.add(getWeek(day));
        }
        return list;
    }

    public static List<String> get7date() {
        return sevenDays("yyyy-MM-dd");
    }

    public static List<String> getSevendate() {
        return sevenDays("d");
    }
}
