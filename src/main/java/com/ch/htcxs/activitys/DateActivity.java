/*
 * Date-range picker screen that returns a chosen start and end date, each with a time of day, to
 * the screen that opened it. init reads the current selection from intent extras and, when both
 * dates are present, preloads them into the CalendarSelectView, filling its labels and a day
 * count. When OK is tapped with both times set, setConfirms on the view leads back here through
 * the ConfirmSelectDateCallback, and selectMultDate packs the result and finishes. The view's
 * public fields startSFMdate and endSFMdate carry the chosen times between the view, verifyInfo,
 * onClick and selectMultDate. The static flags CalendarSelectView.allBool and Util.bool are shared
 * across instances, which is why onDestroy resets one of them.
 */
package com.ch.htcxs.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ch.htcxs.R;
import com.ch.htcxs.utils.DataUtils;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;
import com.rich.library.CalendarSelectView;
import com.rich.library.ConfirmSelectDateCallback;
import com.rich.library.DayTimeEntity;
import com.rich.library.Util;
import com.rich.library.dateHuancunUtils;

public class DateActivity extends BaseActivity implements View.OnClickListener, ConfirmSelectDateCallback {
    private CalendarSelectView calendar_select;
    private ImageView closeImg;
    private TextView clearTV, okTV, numsTV;
    //不用的日期
    private String noDateArrayStr = "", noTypeArrayStr = "", date = "", type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date);

        setbg.setAndroidNativeLightStatusBarsss(this, true);

        init();
    }

    /*初始化*/
    private void init() {
        Intent intent = getIntent();
        noDateArrayStr = intent.getStringExtra("nodate") == null ? "" : intent.getStringExtra("nodate");
        noTypeArrayStr = intent.getStringExtra("notype") == null ? "" : intent.getStringExtra("notype");
        date = intent.getStringExtra("date") == null ? "" : intent.getStringExtra("date");
        type = intent.getStringExtra("type") == null ? "" : intent.getStringExtra("type");

        closeImg = (ImageView) findViewById(R.id.closeImg);
        clearTV = (TextView) findViewById(R.id.clearTV);
        okTV = (TextView) findViewById(R.id.okTV);
        calendar_select = (CalendarSelectView) findViewById(R.id.calendar_select);

        numsTV = (TextView) findViewById(R.id.numsTV);

        closeImg.setOnClickListener(this);
        clearTV.setOnClickListener(this);
        okTV.setOnClickListener(this);

        // Registering this activity means setConfirms in onClick ends in selectSingleDate or
        // selectMultDate below.
        calendar_select.setConfirmCallback(this);
        // The view writes the day count into tv, and the preload below writes it too, so numsTV
        // must be attached before that.
        calendar_select.tv = numsTV;
        dateHuancunUtils.setdateSp(this, date, type);
        //把开始结束时间和其余数据传过来
        String startDate = intent.getStringExtra("startDate") == null ? "" : intent.getStringExtra("startDate");
        String endDate = intent.getStringExtra("endDate") == null ? "" : intent.getStringExtra("endDate");
        String startTime = intent.getStringExtra("startTime") == null ? "" : intent.getStringExtra("startTime");
        String endTime = intent.getStringExtra("endTime") == null ? "" : intent.getStringExtra("endTime");
        // The preload runs only when both startDate and endDate were passed; both are expected as
        // "yyyy-MM-dd" strings.
        if (!(startDate.equals("") || startDate == null) && !(endDate.equals("") || endDate == null)) {
            calendar_select.bool = false;
            // The month is lowered by one because DayTimeEntity holds zero-based months (the +1
            // when rebuilding strings below undoes it), so "2018-07-24" becomes year 2018, month
            // 6, day 24.
            DayTimeEntity startEntity = new DayTimeEntity(Integer.valueOf(startDate.split("-")[0]), Integer.valueOf(startDate.split("-")[1]) - 1, Integer.valueOf(startDate.split("-")[2]), -1, -1);
            DayTimeEntity endEntity = new DayTimeEntity(Integer.valueOf(endDate.split("-")[0]), Integer.valueOf(endDate.split("-")[1]) - 1, Integer.valueOf(endDate.split("-")[2]), -1, -1);
            calendar_select.setStartEndTime(startEntity, endEntity);
            // Cutting the last three characters turns "08:20:00" into "08:20". startTime and
            // endTime must be at least three characters long whenever both dates are given, or
            // substring throws.
            calendar_select.dateTV11.setText(startTime.substring(0, startTime.length() - 3));//起始时分
            calendar_select.startSFMdate = startTime;
            calendar_select.dateTV22.setText(endTime.substring(0, endTime.length() - 3));//结束时分
            calendar_select.endSFMdate = endTime;
            // Both sides share the endDate prefix, so only the two times are compared as text.
            // With start "08:00:00" and end "10:00:00" the start sorts first and one day is added
            // to Util.getDayCount's result; with equal times or a later start, no day is added.
            if ((endDate + " " + startTime).compareTo(endDate + " " + endTime) < 0) {
                calendar_select.dayNumTV.setText((Util.getDayCount(startDate, endDate) + 1) + "天");
                calendar_select.tv.setText((Util.getDayCount(startDate, endDate) + 1) + "天");
            } else {
                calendar_select.dayNumTV.setText((Util.getDayCount(startDate, endDate)) + "天");
                calendar_select.tv.setText((Util.getDayCount(startDate, endDate)) + "天");
            }
            //开始上日期
            String selectTime = startEntity.year + "-" + Util.fillZero(startEntity.month + 1) + "-" + Util.fillZero(startEntity.day);
            calendar_select.dateTV1.setText(Util.fillZero((startEntity.month + 1)) + "月" + Util.fillZero(startEntity.day) + "日  " + Util.getWeeks(selectTime));
            //结束上日期
            String selectTime2 = endEntity.year + "-" + Util.fillZero(endEntity.month + 1) + "-" + Util.fillZero(endEntity.day);
            calendar_select.dateTV2.setText(Util.fillZero((endEntity.month + 1)) + "月" + Util.fillZero(endEntity.day) + "日  " + Util.getWeeks(selectTime2));
            // allBool is static, so this value stays set for every later CalendarSelectView until
            // something resets it.
            CalendarSelectView.allBool = true;
        }
    }

    /**
     * Shows only the chosen day of the month in a long toast; the screen stays open.
     */
    @Override
    public void selectSingleDate(DayTimeEntity date) {
        //单个日期返回
        ToastUtils.showLong(date.day);
    }

    @Override
    public void selectMultDate(DayTimeEntity startDate, DayTimeEntity endDate) {
        //多日期返回
        //2018-7-24,2018-7-26
        String bt = startDate.year + "-" + Util.fillZero(startDate.month + 1) + "-" + Util.fillZero(startDate.day);
        String et = endDate.year + "-" + Util.fillZero(endDate.month + 1) + "-" + Util.fillZero(endDate.day);
        if (et != null) {
            //传回数据
            Intent intent = new Intent();
            intent.putExtra("type", "one");
            intent.putExtra("startDate", bt);
            intent.putExtra("endDate", et);
            intent.putExtra("startWeek", DataUtils.getWeek(bt));//"星期三"
            intent.putExtra("endWeek", DataUtils.getWeek(et));
            // Each time has its seconds cut and ":00" appended, so "08:20:45" compares as
            // "08:20:00". Since both sides use et as a prefix, the result depends only on the
            // times, exactly as in the preload in init. Both time fields must hold at least three
            // characters here, which the verifyInfo check before setConfirms supports.
            if ((et + " " + calendar_select.startSFMdate.substring(0, calendar_select.startSFMdate.length() - 3) + ":00").compareTo(et + " " + calendar_select.endSFMdate.substring(0, calendar_select.endSFMdate.length() - 3) + ":00") < 0) {
                intent.putExtra("num", "" + (Util.getDayCount(bt, et) + 1));
            } else {
                intent.putExtra("num", "" + (Util.getDayCount(bt, et)));
            }
            intent.putExtra("startSFMdate", calendar_select.startSFMdate);
            intent.putExtra("endSFMdate", calendar_select.endSFMdate);
            // The break* extras are ready-made display strings, such as "06月27日 星期三" and "08:20",
            // so the caller does not need to format them.
            intent.putExtra("breakStartDay", Util.fillZero((startDate.month + 1)) + "月" + Util.fillZero(startDate.day) + "日 " + DataUtils.getWeek(bt));//"06月27日 星期三"
            intent.putExtra("breakStartTime", calendar_select.startSFMdate.substring(0, calendar_select.startSFMdate.length() - 3));//"08:20"
            intent.putExtra("breakEndDay", Util.fillZero((endDate.month + 1)) + "月" + Util.fillZero(endDate.day) + "日 " + DataUtils.getWeek(et));//"09月07日 星期二"
            intent.putExtra("breakEndTime", calendar_select.endSFMdate.substring(0, calendar_select.endSFMdate.length() - 3));//"08:22"
            // The same result code 88 is used for a full selection ("one") and for an empty one
            // ("two"), so the caller must read the type extra to tell them apart.
            setResult(88, intent);
            finish();
        }
    }

    //检测时间
    private boolean verifyInfo() {
        // A time counts as set only if it is non-null, non-empty and not the placeholder "请设置";
        // the end time is held to the same rule.
        if (calendar_select.startSFMdate == null || calendar_select.startSFMdate.equals("") || calendar_select.startSFMdate.equals("请设置")) {

            return false;
        }
        if (calendar_select.endSFMdate == null || calendar_select.endSFMdate.equals("") || calendar_select.endSFMdate.equals("请设置")) {

            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Util.bool is static, so it is reset here so that the next screen using it starts from
        // false.
        Util.bool = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.clearTV:
                // After clearing, the range is also set to null on both ends so that no old start
                // or end date stays selected.
                calendar_select.setClears();
                calendar_select.setStartEndTime(null, null);
                break;
            case R.id.okTV:
                // The OK button has three outcomes. If both times are set, setConfirms runs and
                // the result comes back through the callback. If only the start time is set, a
                // toast asks for an end time and the screen stays open. In every other case, type
                // "two" is returned with no dates and the screen closes.
                if (verifyInfo()) {
                    calendar_select.setConfirms();
                } else if (!(calendar_select.startSFMdate == null || calendar_select.startSFMdate.equals("") || calendar_select.startSFMdate.equals("请设置")) && (calendar_select.endSFMdate == null || calendar_select.endSFMdate.equals("") || calendar_select.endSFMdate.equals("请设置"))) {
                    Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
                } else {
                    //表单数据传回去
                    Intent intent = new Intent();
                    intent.putExtra("type", "two");
                    setResult(88, intent);
                    finish();
                }
                break;
        }
    }
}
