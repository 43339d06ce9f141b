/*
 * Shows a platform DatePickerDialog seeded from the selected year, the month counted from 1, and
 * the day, bounded by the range when one is set. Confirming stores the pick and reports it as
 * strings, with month and day padded to two digits. Unlike AndroidPicker's wheel picker, the
 * styling setters in this stub do nothing.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker.OnDateChangedListener;

import java.util.Calendar;

/** Replacement of AndroidPicker's DatePicker: a date dialog that hands back the picked year, month and day. */
public class DatePicker {

    private final Activity activity;
    private int year, month, day;
    private long start = Long.MIN_VALUE, end = Long.MAX_VALUE;
    private CharSequence title;
    private boolean canceledOnTouchOutside = true;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    public void setTextColor(int color) {
    }

    public void setDividerRatio(float ratio) {
    }

    public void setDividerColor(int color) {
    }

    public void setCancelTextColor(int color) {
    }

    public void setSubmitTextColor(int color) {
    }

    public void setTopLineColor(int color) {
    }

    public void setLabel(String year, String month, String day) {
    }

    public void setShadowVisible(boolean visible) {
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setTopPadding(int padding) {
    }

    public void setGravity(int gravity) {
    }

    public void setResetWhileWheel(boolean reset) {
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
    }

    public void setRangeStart(int year, int month, int day) {
        start = millis(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        end = millis(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return fill(month);
    }

    public String getSelectedDay() {
        return fill(day);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    private static long millis(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day, 0, 0, 0);
        return c.getTimeInMillis();
    }

    private static String fill(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int y, int m, int d) {
                setSelectedItem(y, m + 1, d);
                if (pickListener != null) {
                    pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                }
            }
        }, year, month - 1, day);
        if (start != Long.MIN_VALUE) {
            dialog.getDatePicker().setMinDate(start);
        }
        if (end != Long.MAX_VALUE) {
            dialog.getDatePicker().setMaxDate(end);
        }
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getDatePicker().init(year, month - 1, day, new OnDateChangedListener() {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int y, int m, int d) {
                if (wheelListener == null) {
                    return;
                }
                // The year index passed is always 0 in this stub, whereas AndroidPicker passes the
                // wheel position.
                if (y != year) {
                    wheelListener.onYearWheeled(0, String.valueOf(y));
                }
                if (m + 1 != month) {
                    wheelListener.onMonthWheeled(m, fill(m + 1));
                }
                if (d != day) {
                    wheelListener.onDayWheeled(d - 1, fill(d));
                }
                setSelectedItem(y, m + 1, d);
            }
        });
        dialog.show();
    }
}
