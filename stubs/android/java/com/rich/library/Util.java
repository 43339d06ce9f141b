package com.rich.library;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Replacement of the calendar module (not served by any registry): day counts and week-day names. */
public class Util {

    public static boolean bool = false;
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    //type 2: "yyyy-MM-dd HH:mm:ss", otherwise "yyyy-MM-dd"
    private static Date parse(String s, int type) {
        try {
            return new SimpleDateFormat(type == 2 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    public static int getDayCount(String start, String end) {
        return getDayCount(start, end, 1);
    }

    //days from start to end, a started day counting as one
    public static int getDayCount(String start, String end, int type) {
        Date s = parse(start, type), e = parse(end, type);
        if (s == null || e == null) {
            return 0;
        }
        long ms = e.getTime() - s.getTime();
        return (int) ((ms + 86_399_999L) / 86_400_000L);
    }

    public static String getWeeks(String date) {
        return getWeeks(date, 1);
    }

    public static String getWeeks(String date, int type) {
        Date d = parse(date, type);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}
