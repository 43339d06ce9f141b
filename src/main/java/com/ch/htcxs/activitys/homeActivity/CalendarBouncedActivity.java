/*
 * Shows a calendar and pops a short toast with the day the user picks, written in Chinese
 * year-month-day form. The layout is set before init, because init looks up calendarView1 in it.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.os.Bundle;
import android.widget.CalendarView;
import android.widget.Toast;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;

public class CalendarBouncedActivity extends BaseActivity {

    CalendarView calendarView1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_bounced);
        init();
    }
    private void init(){
         calendarView1= (CalendarView) findViewById(R.id.calendarView1);
          calendarView1.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
              // CalendarView numbers months 0 to 11, so adding 1 gives the 1 to 12 shown; picking
              // December reports month 11 and the toast shows 12月.
              @Override
                public void onSelectedDayChange(CalendarView view, int year, int month,
                                                int dayOfMonth) {
                  //日历点击事件，具体的日期，可在此处设置
                  // month is zero-based
                  Toast.makeText(CalendarBouncedActivity.this, year + "年" + (month + 1) + "月" + dayOfMonth + "日",
                          Toast.LENGTH_SHORT).show();
              }
          });
    }
}
