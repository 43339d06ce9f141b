package com.rich.library;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Replacement of the calendar module (not served by any registry): six months of days from today;
 * the first tap picks the start, the second the end; past and taken days can't be picked nor lie
 * inside the range. The pick-up and return times are set on the two time labels.
 */
public class CalendarSelectView extends LinearLayout {

    public static boolean allBool = false;
    public boolean bool = true;
    public TextView tv;
    public TextView dateTV1, dateTV2, dateTV11, dateTV22, dayNumTV;
    public String startSFMdate = "请设置";
    public String endSFMdate = "请设置";
    private DayTimeEntity start, end;
    private ConfirmSelectDateCallback callback;
    private final LinearLayout months;
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = new LinearLayout(context);
        dateTV1 = label(context, "取车日期");
        dateTV11 = label(context, "请设置");
        dayNumTV = label(context, "");
        dateTV2 = label(context, "还车日期");
        dateTV22 = label(context, "请设置");
        LinearLayout startColumn = column(context, dateTV1, dateTV11);
        LinearLayout endColumn = column(context, dateTV2, dateTV22);
        head.addView(startColumn, new LayoutParams(0, -2, 1));
        head.addView(dayNumTV, new LayoutParams(0, -2, 1));
        head.addView(endColumn, new LayoutParams(0, -2, 1));
        addView(head);
        dateTV11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(true);
            }
        });
        dateTV22.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(false);
            }
        });
        ScrollView scroll = new ScrollView(context);
        months = new LinearLayout(context);
        months.setOrientation(VERTICAL);
        scroll.addView(months);
        addView(scroll, new LayoutParams(-1, 0, 1));
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(8, 12, 8, 12);
        label.setText(text);
        return label;
    }

    private static LinearLayout column(Context context, View top, View bottom) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.addView(top);
        column.addView(bottom);
        return column;
    }

    public void setConfirmCallback(ConfirmSelectDateCallback callback) {
        this.callback = callback;
    }

    public void setStartEndTime(DayTimeEntity start, DayTimeEntity end) {
        this.start = start;
        this.end = end;
        build();
    }

    public void setClears() {
        start = null;
        end = null;
        dateTV1.setText("取车日期");
        dateTV2.setText("还车日期");
        dayNumTV.setText("");
        if (tv != null) {
            tv.setText("");
        }
        build();
    }

    public void setConfirms() {
        if (callback == null || start == null) {
            return;
        }
        if (end == null) {
            callback.selectSingleDate(start);
        } else {
            callback.selectMultDate(start, end);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        build();
    }

    private String key(int year, int month, int dayOfMonth) {
        return year + "-" + Util.fillZero(month + 1) + "-" + Util.fillZero(dayOfMonth);
    }

    private String key(DayTimeEntity e) {
        return key(e.year, e.month, e.day);
    }

    //a day can be picked when it is today or later and not taken
    public boolean canPick(int year, int month, int dayOfMonth) {
        String today = day.format(Calendar.getInstance().getTime());
        String k = key(year, month, dayOfMonth);
        return k.compareTo(today) >= 0 && !dateHuancunUtils.takenDays(getContext()).contains(k);
    }

    public void pick(int year, int month, int dayOfMonth) {
        if (!canPick(year, month, dayOfMonth)) {
            return;
        }
        DayTimeEntity picked = new DayTimeEntity(year, month, dayOfMonth, -1, -1);
        if (start == null || end != null || key(picked).compareTo(key(start)) < 0) {
            start = picked;
            end = null;
        } else {
            for (String taken : dateHuancunUtils.takenDays(getContext())) {
                if (taken.compareTo(key(start)) > 0 && taken.compareTo(key(picked)) < 0) {
                    start = picked;
                    end = null;
                    build();
                    return;
                }
            }
            end = picked;
        }
        dateTV1.setText(Util.fillZero(start.month + 1) + "月" + Util.fillZero(start.day) + "日  " + Util.getWeeks(key(start)));
        dateTV2.setText(end == null ? "还车日期" : Util.fillZero(end.month + 1) + "月" + Util.fillZero(end.day) + "日  " + Util.getWeeks(key(end)));
        showCount();
        build();
    }

    //the days between the picked dates, one more when the return time is later than the pick-up time, as the app counts them
    private void showCount() {
        String count = "";
        if (start != null && end != null) {
            int days = Util.getDayCount(key(start), key(end));
            String from = startSFMdate.substring(0, startSFMdate.length() - 3) + ":00";
            String to = endSFMdate.substring(0, endSFMdate.length() - 3) + ":00";
            count = (from.compareTo(to) < 0 ? days + 1 : days) + "天";
        }
        dayNumTV.setText(count);
        if (tv != null) {
            tv.setText(count);
        }
    }

    private void pickTime(final boolean isStart) {
        new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String time = Util.fillZero(hourOfDay) + ":" + Util.fillZero(minute);
                if (isStart) {
                    startSFMdate = time + ":00";
                    dateTV11.setText(time);
                } else {
                    endSFMdate = time + ":00";
                    dateTV22.setText(time);
                }
                showCount();
            }
        }, 10, 0, true).show();
    }

    private void build() {
        months.removeAllViews();
        List<String> taken = dateHuancunUtils.takenDays(getContext());
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int m = 0; m < 6; m++) {
            final int y = month.get(Calendar.YEAR), mo = month.get(Calendar.MONTH);
            TextView title = label(getContext(), y + "年" + (mo + 1) + "月");
            months.addView(title);
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(7);
            for (int blank = 1; blank < month.get(Calendar.DAY_OF_WEEK); blank++) {
                grid.addView(cell(""), cellParams());
            }
            for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                final int dayOfMonth = d;
                TextView cell = cell(String.valueOf(d));
                String k = key(y, mo, d);
                boolean inRange = start != null && (k.equals(key(start)) || end != null && k.compareTo(key(start)) >= 0 && k.compareTo(key(end)) <= 0);
                if (taken.contains(k)) {
                    cell.setTextColor(Color.LTGRAY);
                    cell.setBackgroundColor(Color.rgb(0xF0, 0xF0, 0xF0));
                } else if (!canPick(y, mo, d)) {
                    cell.setTextColor(Color.LTGRAY);
                } else if (inRange) {
                    cell.setBackgroundColor(Color.rgb(0x75, 0x88, 0xFF));
                    cell.setTextColor(Color.WHITE);
                }
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(y, mo, dayOfMonth);
                    }
                });
                grid.addView(cell, cellParams());
            }
            months.addView(grid);
            month.add(Calendar.MONTH, 1);
        }
    }

    private TextView cell(String text) {
        TextView cell = label(getContext(), text);
        cell.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        return cell;
    }

    private static GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        return params;
    }
}
