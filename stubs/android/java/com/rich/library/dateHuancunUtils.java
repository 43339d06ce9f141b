package com.rich.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Replacement of the calendar module (not served by any registry): keeps the days that can't be picked (comma-joined dates, type "1" = taken). */
public class dateHuancunUtils {

    public static void setdateSp(Context context, String date, String type) {
        context.getSharedPreferences("calendar_unavailable", Context.MODE_PRIVATE).edit()
                .putString("date", date).putString("type", type).apply();
    }

    public static List<String> takenDays(Context context) {
        String[] dates = context.getSharedPreferences("calendar_unavailable", Context.MODE_PRIVATE).getString("date", "").split(",");
        String[] types = context.getSharedPreferences("calendar_unavailable", Context.MODE_PRIVATE).getString("type", "").split(",");
        List<String> taken = new ArrayList<>();
        for (int i = 0; i < dates.length && i < types.length; i++) {
            if (types[i].trim().equals("1")) {
                taken.add(dates[i].trim());
            }
        }
        return taken;
    }
}
