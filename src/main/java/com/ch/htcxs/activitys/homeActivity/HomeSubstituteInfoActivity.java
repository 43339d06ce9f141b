/*
 * Collects a charter-car booking. onCreate fills the header from Intent extras (title, cars,
 * price, seats, image URL), and each click is routed through onClick to close, pick a city, pick a
 * date or submit. City picking first loads the city list over the network, hands it to
 * CityPickerActivity through static fields, and reads the choice back in onActivityResult.
 * Submission sends the title, name, phone, city and date text held in the views, and on success
 * shows a dialog whose button finishes the activity. While alive, the activity is also registered
 * with EventBus and toasts the titles of posted item beans.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch.htcxs.MyApplication;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.custom.LastInputEditText;
import com.ch.htcxs.beans.homebeans.HomeSubstituteBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包车信息填写与提交
 */
public class HomeSubstituteInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * cityTV and dateTV hold the user's picks and are also read by getData, so their text is the
     * form state that gets submitted.
     */
    private TextView cityTV, dateTV, submitTV;

    private LinearLayout cityLayout, dateLayout;

    private ImageView closeImg;

    private TextView titleTV, carsTV, priceTV, seatsTV;

    private LastInputEditText nameET, phoneET;

    private LinearLayout carbgLayout;

    String typeIntStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        setContentView(R.layout.activity_home_substitute_info);

        // The guard avoids registering twice, since EventBus rejects a subscriber that is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // init must run after setContentView, because every findViewById lookup depends on the
        // inflated layout.
        init();
    }

    private void init() {
        carbgLayout = (LinearLayout) findViewById(R.id.carbgLayout);
        closeImg = (ImageView) findViewById(R.id.closeImg);
        submitTV = (TextView) findViewById(R.id.submitTV);
        cityTV = (TextView) findViewById(R.id.cityTV);
        dateTV = (TextView) findViewById(R.id.dateTV);
        cityLayout = (LinearLayout) findViewById(R.id.cityLayout);
        dateLayout = (LinearLayout) findViewById(R.id.dateLayout);

        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);

        titleTV = (TextView) findViewById(R.id.titleTV);
        carsTV = (TextView) findViewById(R.id.carsTV);
        priceTV = (TextView) findViewById(R.id.priceTV);
        seatsTV = (TextView) findViewById(R.id.seatsTV);

        nameET = (LastInputEditText) findViewById(R.id.nameET);
        phoneET = (LastInputEditText) findViewById(R.id.phoneET);
        cityTV = (TextView) findViewById(R.id.cityTV);

        // Header texts come straight from extras; a missing extra yields null, which setText shows
        // as empty text.
        Intent intent = getIntent();
        typeIntStr = intent.getStringExtra("typeInt");
        titleTV.setText(intent.getStringExtra("title"));
        carsTV.setText(intent.getStringExtra("cars"));
        priceTV.setText(intent.getStringExtra("price"));
        seatsTV.setText(intent.getStringExtra("seats"));

        // Glide's RoundedCorners radius is in pixels, so 20 here is not scaled by screen density.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transforms(new RoundedCorners(20));

        // A custom target is used so the loaded image becomes the layout's background drawable
        // rather than an ImageView source.
        Glide.with(this).load(intent.getStringExtra("img")).apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                carbgLayout.setBackground(resource);
            }
        });
    }

    /**
     * Reads all five values from the views at tap time, so the request reflects whatever the user
     * last picked or typed.
     */
    private void getData() {
        HttpNet.charteredCarSubmit_net(this,
                titleTV.getText().toString(),
                nameET.getText().toString(),
                phoneET.getText().toString(),
                cityTV.getText().toString(),
                dateTV.getText().toString(),
                new NetListener() {
                    @Override
                    public void getRetCodeString(String retCode, String retMsg) {
                        // Only retCode "0" counts as success; any other code leaves the screen as
                        // it is and shows nothing.
                        if (retCode.equals("0")) {
                            PopupDialog.create(HomeSubstituteInfoActivity.this, "提交成功", "我们会在15分钟内联系您提供专人服务。 热线电话 4000-000-000！", "确定", positiveClickListener, "", null, true, true, false).show();
                        }
                    }
                });
    }

    /**
     * This code links the city picker launch in onClick to the check in onActivityResult, so both
     * sides must use this field.
     */
    private int REQUEST_CODE_PICK_CITY2 = 2;

    private void riliPicker() {
        // The picker opens on today's date, because mYear, mMonth and mDay are reset from the
        // calendar on every call before the dialog is built.
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Time nowTime = new Time();
                nowTime.setToNow();
                int nowYear = nowTime.year;
                int nowMonth = nowTime.month;
                int nowDay = nowTime.monthDay;
                // Both strings carry the month in the same 0-based form taken from the picker and
                // from Time. A negative result is treated as a day before today: a toast is shown
                // and dateTV is left unchanged.
                if (TimeUtils.compareTime(year + "-" + month + "-" + day, nowYear + "" + "-" + nowMonth + "" + "-" + nowDay + "", "yyyy-MM-dd") < 0) {
                    ToastUtils.showLong("时间过期不可用");
                    return;
                }
                mYear = year;
                mMonth = month;
                mDay = day;
                // Picker months run from 0 to 11, so one is added for display. Only the month is
                // zero-padded: month index 2 with day 5 gives "Y-03-5", and index 11 gives
                // "Y-12-5".
                int monthInt = mMonth + 1;
                String dateStr = (monthInt) + "月-" + mDay + "日 ";
                if (monthInt < 10) {
                    dateTV.setText(mYear + "-" + "0" + (monthInt) + "-" + mDay);
                } else {
                    dateTV.setText(mYear + "-" + (monthInt) + "-" + mDay);
                }

            }
        }, mYear, mMonth, mDay);
        // Button colours are set in onShow because getButton returns the buttons only after the
        // dialog has been created.
        datePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        datePickerDialog.show();
    }

    /**
     * 选择日期
     */
    public void onYearMonthDayPicker() {

        // A wheel-style date picker limited to 1900–2100 that starts at 2000-01-01. It writes the
        // picked year-month-day strings straight into dateTV.
        final cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this);
        picker.setCanceledOnTouchOutside(true);    //点击外部消失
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
            }
        });
        // Each wheel listener rebuilds the title from the moved wheel's new value plus the other
        // two current selections, so the title tracks the pending date before it is confirmed.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.submitTV:
                getData();
                break;
            case R.id.cityLayout:
                //选择城市
                HttpNet.cities_net(this, new NetListener() {
                    @Override
                    public void getRetCodeString(String retCode, String retMsg) {
                        if (retCode.equals("0")) {
                            com.zaaach.citypicker.db.CitysBean citysBean = new Gson().fromJson(retMsg, CitysBean.class);
                            CityPickerActivity.setCitysInfo(citysBean);
                            CityPickerActivity.cityStr = MyApplication.getThCitys();
                            Intent intent = new Intent(HomeSubstituteInfoActivity.this, CityPickerActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_PICK_CITY2);
                        }
                    }
                });
                break;
            case R.id.dateLayout:
                //选择时间
                riliPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_CITY2) {
            // -1 is Activity.RESULT_OK. A cancelled picker or missing data leaves cityTV
            // untouched; otherwise the picked name is also echoed in a toast.
            if (resultCode == -1) {
                if (data != null) {
                    String city = data.getStringExtra("picked_city");
                    ToastUtils.showLong(city);
                    cityTV.setText(city);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every posted HomeSubstituteBean.DataBean.ItemsBean while the
     * activity is registered, logging and toasting its title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeSubstituteBean.DataBean.ItemsBean usersbean) {
        Log.d("TAG", "onEventMainThread:LoginSuccessEvent:" + usersbean.getTitle());
        Toast.makeText(this, usersbean.getTitle(), Toast.LENGTH_LONG).show();
    }

    /**
     * Confirm button of the success dialog; finishing the activity ends the booking flow.
     */
    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * The date the system picker last accepted or opened on, with the month kept 0-based as
     * DatePickerDialog uses it.
     */
    int mYear;
    int mMonth;
    int mDay;

}
