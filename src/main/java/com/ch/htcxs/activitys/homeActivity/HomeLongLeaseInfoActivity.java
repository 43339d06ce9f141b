/*
 * Shows one long-term rental offer and sends a lease request to the server. The image, title,
 * price and car text come from the launching Intent. The user then picks a start date in a date
 * dialog and a city on a city-picker screen, which writes its result back into cityTV. On submit,
 * the title and the current texts of the name, phone, city and date views are sent together, and
 * the success dialog's only button closes the screen. The city picker opens only after the city
 * list has been fetched and handed to it.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.ch.htcxs.MyApplication;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.custom.LastInputEditText;
import com.ch.htcxs.customs.PopupDialog;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.TimeUtils;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.zaaach.citypicker.CityPickerActivity;
import com.zaaach.citypicker.db.CitysBean;

import java.util.Calendar;

public class HomeLongLeaseInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeImg;
    private LinearLayout dateLayout;
    private TextView dateTV, dateShowTV;
    private TextView cityTV;
    private LinearLayout cityLayout;
    private TextView submitTV;
    private ImageView smallImg;
    private TextView titleTV;
    private TextView now_priceTV;
    private TextView carsTV;
    private LastInputEditText nameET;
    private LastInputEditText phoneET;
    /**
     * Copies of the Intent extras; titleStr is reused as the offer name in the submit request.
     */
    private String small_imageStr;
    private String titleStr;
    private String now_priceStr;
    private String carsStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init(), because init() looks up every view by id.
        setContentView(R.layout.activity_home_long_lease_info);
        setbg.setAndroidNativeLightStatusBarsss(HomeLongLeaseInfoActivity.this, true);
        init();
    }

    private void init() {
        closeImg = (ImageView) findViewById(R.id.closeImg);
        dateLayout = (LinearLayout) findViewById(R.id.dateLayout);
        dateTV = (TextView) findViewById(R.id.dateTV);
        dateShowTV = (TextView) findViewById(R.id.dateShowTV);
        cityTV = (TextView) findViewById(R.id.cityTV);
        cityLayout = (LinearLayout) findViewById(R.id.cityLayout);
        submitTV = (TextView) findViewById(R.id.submitTV);
        smallImg = (ImageView) findViewById(R.id.smallImg);
        titleTV = (TextView) findViewById(R.id.titleTV);
        now_priceTV = (TextView) findViewById(R.id.now_priceTV);
        carsTV = (TextView) findViewById(R.id.carsTV);
        nameET = (LastInputEditText) findViewById(R.id.nameET);
        phoneET = (LastInputEditText) findViewById(R.id.phoneET);

        closeImg.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        Intent intent = getIntent();
        small_imageStr = intent.getStringExtra("small_imageStr");
        titleStr = intent.getStringExtra("titleStr");
        now_priceStr = intent.getStringExtra("now_priceStr");
        carsStr = intent.getStringExtra("carsStr");
        titleTV.setText(titleStr);
        now_priceTV.setText(now_priceStr);
        carsTV.setText(carsStr);
        // Glide loads the image from small_imageStr asynchronously and draws it into smallImg once
        // it arrives.
        Glide.with(HomeLongLeaseInfoActivity.this)
                .load(small_imageStr)
                .into(smallImg);
    }


    /**
     * Reads the trimmed texts at tap time, so fields the user left empty are sent as empty
     * strings; the date sent is dateTV's yyyy-MM-dd form, not dateShowTV's dotted form.
     */
    private void getData() {
        HttpNet.longRentalSubmit_net(this, titleStr, nameET.getText().toString().trim(), phoneET.getText().toString().trim(), cityTV.getText().toString().trim(), dateTV.getText().toString().trim(), new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retString) {
                // Only retCode "0" is handled; any other code leaves the screen unchanged with no
                // message from this method.
                if (retCode.equals("0")) {
                    // The dialog's positive button uses positiveClickListener, which finishes the
                    // activity after a successful submit.
                    PopupDialog.create(HomeLongLeaseInfoActivity.this, "提交成功", "我们会在15分钟内联系您提供专人服务。 热线电话 4000-000-000！", "确定",
                            positiveClickListener, "", null, true, true, false).show();
                }

            }
        });
    }

    /**
     * Initial date for the system picker. riliPicker resets these to today on every call, so the
     * dialog always opens on the current date rather than the last accepted one.
     */
    int mYear;
    int mMonth;
    int mDay;

    private void riliPicker() {
        Calendar mycalendar = Calendar.getInstance();//获取Calendar对象
        mYear = mycalendar.get(Calendar.YEAR);//获取年份
        mMonth = mycalendar.get(Calendar.MONTH);//获取月份
        mDay = mycalendar.get(Calendar.DAY_OF_MONTH);//获取日

        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme,  //主题
                new DatePickerDialog.OnDateSetListener() {
                    // DatePicker reports a zero-based month. Time.month is also zero-based, so
                    // both strings passed to compareTime use the same month numbering.
                    public void onDateSet(DatePicker dp, int year, int months, int day) {//获得年月日
                        Time t = new Time();
                        t.setToNow(); // 取得系统时间。
                        int yearts = t.year;
                        int monts = t.month;
                        int dayts = t.monthDay;
                        String befor = year + "-" + months + "-" + day;
                        String after = yearts + "-" + monts + "-" + dayts;
                        Integer tt = TimeUtils.compareTime(befor, after, "yyyy-MM-dd");

                        // A negative comparison result is treated as a date before today; it is
                        // rejected with a toast and the date views keep their previous text.
                        if (tt < 0) {
                            ToastUtils.showLong("时间过期不可用");
                        } else {
                        mYear = year;
                        mDay = day;
                        mMonth = months;
                        // Converts to a one-based month for display. For example, a pick of month
                        // index 2 becomes 3, so dateTV gets year-03-day and dateShowTV gets
                        // year.3.day.
                        months = months + 1;
                        String dateStr = (months + "月-" + day + "日 ");
                        // Only the month is zero-padded; the day is not, so day 5 shows as -5, not
                        // -05.
                        if (months < 10) {
                            dateTV.setText(year + "-0" + months + "-" + day);
                            dateShowTV.setText(year + "." + months + "." + day);
                        } else {
                            dateTV.setText(year + "-" + months + "-" + day);
                            dateShowTV.setText(year + "." + months + "." + day);
                        }

                        }
                    }
                },
                mYear, mMonth, mDay);//设置初始日期

        // The dialog buttons exist only once the dialog is shown, so their text colour is set in
        // the show callback rather than before show().
        datePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button pButton = datePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                pButton.setTextColor(getResources().getColor(R.color.colorBlack));
                Button nButton = datePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                nButton.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        datePickerDialog.show();

    }

    /**
     * A wheel-style picker from the qqtheme library, limited to dates from 1900-1-1 to 2100-1-1
     * and starting on 2000-1-1. It writes the picked strings straight into both date views, with
     * no check against today.
     */
    public void onYearMonthDayPicker() {
        final cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setGravity(Gravity.CENTER);
        picker.setRangeEnd(2100, 1, 1);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(2000, 1, 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                dateTV.setText(year + "-" + month + "-" + day);
                dateShowTV.setText(year + "." + month + "." + day);
            }
        });
        // While any wheel scrolls, the title shows the current year-month-day selection by
        // combining the moved wheel's value with the other two selected values.
        picker.setOnWheelListener(new cn.qqtheme.framework.picker.DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Request code that ties the city picker's result to the check in onActivityResult.
     */
    private int REQUEST_CODE_PICK_CITY1 = 1;//选择城市

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择城市
        if (requestCode == REQUEST_CODE_PICK_CITY1) {
            // Only a RESULT_OK reply that carries data updates the city, so cancelling the picker
            // keeps the previous text.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String city = data.getStringExtra("picked_city");
                    cityTV.setText(city);
                }
            }
        }
    }

    /**
     * Closes this screen; it is wired to the success dialog's confirm button.
     */
    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.dateLayout:
                riliPicker();
                break;
            case R.id.cityLayout:
                // The city list is fetched again on every tap. It is parsed into a CitysBean and
                // passed to CityPickerActivity through static fields before launch, so the picker
                // has its data when it starts. If the code is not "0", no picker opens.
                HttpNet.cities_net(HomeLongLeaseInfoActivity.this, new NetListener() {
                    @Override
                    public void getRetCodeString(String retCode, String retString) {
                        if (retCode.equals("0")) {
                            Gson gson = new Gson();
                            CitysBean citysBean = gson.fromJson(retString, CitysBean.class);
                            CityPickerActivity.setCitysInfo(citysBean);
                            CityPickerActivity.cityStr = MyApplication.getThCitys();
                            startActivityForResult(new Intent(HomeLongLeaseInfoActivity.this, CityPickerActivity.class),
                                    REQUEST_CODE_PICK_CITY1);
                        }
                    }
                });
                break;
            case R.id.submitTV:
                getData();
                break;
        }
    }
}
