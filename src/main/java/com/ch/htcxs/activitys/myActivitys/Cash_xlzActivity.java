/*
 * Fills a school-qualification form from a CashBean delivered over EventBus, lets the user change
 * the photo, intake date and text fields, and submits the whole record back to the server. The
 * event handler seeds the shared fields such as id, image and in_take_date. The photo flow runs
 * from the popup to the camera or gallery, then onActivityResult, then the dataImg upload, and
 * replaces image with the server path. The date picker replaces in_take_date. getData then reads
 * the text fields and sends everything with the stored id, and getRetCodeString closes the screen
 * on code "0". If no event arrives before saving, id stays null.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.custom.LastInputEditText;
import com.ch.htcxs.beans.mybeans.CashBean;
import com.ch.htcxs.customs.PopWindow;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.JsonParser;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*学历证*/
public class Cash_xlzActivity extends BaseActivity implements View.OnClickListener, NetListener {

    private LinearLayout layouts;
    private ImageView closeImg;
    private TextView saveTV;
    private ImageView cardImg1;

    private PopWindow mPopWindow;
    private ImageView leftTopImg;
    /**
     * Request codes passed to the picker screens; onActivityResult compares them to tell a camera
     * result, which is one path, from a gallery result, which is a list of paths.
     */
    private int REQUEST_CAMERA_CODE = 1;
    private int REQUEST_LIST_CODE   = 2;
    private LastInputEditText nameET;
    private LastInputEditText schoolET;
    private LastInputEditText study_statusET;
    private LastInputEditText levelET;
    private TextView          selectDateTV;
    /**
     * Intake date sent on save; it is set by the incoming record, by the date picker, or by
     * getData from the date label.
     */
    private String in_take_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_xlz);

        setbg.setAndroidNativeLightStatusBarsss(this, true);
        // EventBus rejects registering the same subscriber twice, so the check skips registration
        // if this instance is already registered; until a CashBean is posted the form stays empty.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }



    //region 控件
    /*初始化*/
    private void init() {
        layouts = (LinearLayout) findViewById(R.id.layouts);
        closeImg = (ImageView) findViewById(R.id.closeImg);
        saveTV = (TextView) findViewById(R.id.saveTV);
        cardImg1 = (ImageView) findViewById(R.id.cardImg1);
        closeImg.setOnClickListener(this);
        saveTV.setOnClickListener(this);
        cardImg1.setOnClickListener(this);

        leftTopImg = (ImageView) findViewById(R.id.leftTopImg);

        nameET = (LastInputEditText) findViewById(R.id.nameET);
        schoolET = (LastInputEditText) findViewById(R.id.schoolET);
        study_statusET = (LastInputEditText) findViewById(R.id.study_statusET);
        levelET = (LastInputEditText) findViewById(R.id.levelET);
        selectDateTV = (TextView) findViewById(R.id.selectDateTV);
        selectDateTV.setOnClickListener(this);
    }

    //endregion


    private String id;
    /**
     * These fields mirror the record being edited and are what getData submits; the event handler
     * fills them, and the text fields, image and date are later overwritten from the UI.
     */
    private String area;
    private String school;
    private String level;
    private String study_status;
    private String owner;
    private String image;
    //region Eventbus
    /*获取数据*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CashBean cashBean) {
        Log.d("eventbus", "eventbus==Cash_xlzActivity=:" + cashBean.getData().getSchool_qualifications().getStatus());
        // area is read from the saved city selection here, but getData replaces it with a fixed
        // value before submitting.
        area = SharedPreferenceUtils.getSelectCityAndDateSp(this).getmCityStr();
        // id identifies the record on submit and is set only here.
        id = cashBean.getData().getSchool_qualifications().getId();
        school = cashBean.getData().getSchool_qualifications().getSchool();

        study_status = cashBean.getData().getSchool_qualifications().getStudy_status();
        in_take_date = cashBean.getData().getSchool_qualifications().getIn_take_date();
        level = cashBean.getData().getSchool_qualifications().getLevel();
        owner = cashBean.getData().getSchool_qualifications().getOwner();
        image = cashBean.getData().getSchool_qualifications().getImage();
        nameET.setText(cashBean.getData().getSchool_qualifications().getOwner());
        schoolET.setText(cashBean.getData().getSchool_qualifications().getSchool());
        study_statusET.setText(cashBean.getData().getSchool_qualifications().getStudy_status());
        levelET.setText(cashBean.getData().getSchool_qualifications().getLevel());
        // An empty intake date shows "暂无信息". getData reads this label back unless it still shows
        // that placeholder, in which case the record's empty date is submitted.
        selectDateTV.setText(cashBean.getData().getSchool_qualifications().getIn_take_date().equals("") ? "暂无信息" : cashBean.getData().getSchool_qualifications().getIn_take_date());
        // The corner hint icon is hidden once the record already has a photo, and shown when the
        // image is null or empty.
        if (cashBean.getData().getSchool_qualifications().getImage() != null && cashBean.getData().getSchool_qualifications().getImage().length() > 0) {
            leftTopImg.setVisibility(View.GONE);
        } else {
            leftTopImg.setVisibility(View.VISIBLE);
        }
        // Rounded corners of 20 pixels apply only to this load; photos shown after an upload in
        // dataImg are loaded without them.
        RequestOptions options = new RequestOptions().transforms(new RoundedCorners(20));
        Glide.with(this).load(cashBean.getData().getSchool_qualifications().getImage()).apply(options).into(cardImg1);
    }
    //endregion

    //region 选择图片
    private void selectImg1() {
        // Opens the camera with square crop settings (1, 1, 200, 200); the captured path returns
        // in onActivityResult under REQUEST_CAMERA_CODE as a single string extra.
        ISCameraConfig config = new ISCameraConfig.Builder().cropSize(1, 1, 200, 200).build();
        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }

    private void selectImg2() {
        // Gallery picker with single selection, no camera tile and the same crop settings; the
        // chosen paths come back under REQUEST_LIST_CODE as a string list.
        ISListConfig config = new ISListConfig.Builder().
                multiSelect(false).//是否多选
                rememberSelected(false).//是否记住上次选中记录
                btnBgColor(getResources().getColor(R.color.colorGray999999)).//设置图片完成按钮背景色
                btnTextColor(getResources().getColor(R.color.white)).//设置图片完成按钮文字颜色
                statusBarColor(getResources().getColor(R.color.colorGray999999)).//设置状态栏颜色
                backResId(R.drawable.break_white).//设置返回键图标
                title("图片").//设置标题
                titleColor(Color.WHITE).//设置标题文字颜色
                titleBgColor(getResources().getColor(R.color.colorGray999999)).//设置标题栏背景色
                cropSize(1, 1, 200, 200).
                needCamera(false).
                maxNum(9).
                build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }
    //endregion

    //region 选择日期
    public void onYearMonthDayPicker() {
        // Shows a year-month-day wheel limited to 1900-01-01 through 2100-01-01, starting at
        // 2020-01-01 each time regardless of the date currently shown.
        DatePicker picker = new DatePicker(this);
        picker.setTextColor(Color.BLACK);
        picker.setDividerRatio(0.8f);
        picker.setDividerColor(getResources().getColor(R.color.colorBlue7588FF));
        picker.setCancelTextColor(Color.BLACK);
        picker.setSubmitTextColor(Color.BLACK);
        picker.setTopLineColor(getResources().getColor(R.color.colorBlack3F3F3F));
        picker.setLabel("", "", "");
        picker.setShadowVisible(false);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setGravity(Gravity.CENTER);
        picker.setRangeEnd(2100, 1, 1);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(2020, 1, 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The label and in_take_date get the same hyphen-joined string, so getData reads
                // back what was picked; for example year "2021", month "09" and day "01" give
                // "2021-09-01".
                selectDateTV.setText(year + "-" + month + "-" + day);
                in_take_date = year + "-" + month + "-" + day;
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
            }

            @Override
            public void onMonthWheeled(int index, String month) {
            }

            @Override
            public void onDayWheeled(int index, String day) {
            }
        });
        picker.show();
    }

    //endregion

    /*上传图片*/
    private void dataImg(String imgUrl) {

        // Uploads the local file at imgUrl; the response must carry data.path, which becomes the
        // image value submitted by getData and is shown in cardImg1. Any other return code leaves
        // image as it was.
        HttpNet.imgUpload_net(this, imgUrl, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retData) {
                if (retCode.equals("0")) {
                    String data = new JsonParser().parse(retData).getAsJsonObject().get("data").getAsJsonObject().get("path").getAsString();
                    image = data;
                    Glide.with(Cash_xlzActivity.this).load(image).into(cardImg1);
                }
            }
        });
    }


    /*保存*/
    private void getData() {
        // area is submitted as this fixed city on every save, replacing the value read in the
        // event handler.
        area = "杭州";
        owner = nameET.getText().toString().trim();
        school = schoolET.getText().toString().trim();
        study_status = study_statusET.getText().toString().trim();
        level = levelET.getText().toString().trim();
        // A picked or loaded date is taken from the label text after trimming.
        if (!selectDateTV.getText().toString().trim().equals("暂无信息")) {
            in_take_date = selectDateTV.getText().toString().trim();
        }
        // Text fields go out trimmed with no emptiness check; the response is handled by this
        // activity's getRetCodeString.
        HttpNet.schoolQualificationSubmit_net(this, area, school, study_status, in_take_date, level, owner, image, id, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:/*退出*/
                finish();
                break;
            case R.id.saveTV:/*保存*/
                getData();
                break;
            case R.id.cardImg1:

                // tv1 opens the camera and tv2 opens the gallery. Both dismiss through mPopWindow.
                mPopWindow = new PopWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv1:
                                selectImg1();

                                mPopWindow.dismiss();

                                break;
                            case R.id.tv2:
                                selectImg2();
                                mPopWindow.dismiss();

                                break;

                        }

                    }
                });
                // The popup is anchored to the bottom centre of the root layout, and the window
                // behind it is then dimmed to 60% opacity.
                mPopWindow.showAtLocation(layouts, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.6f;
                getWindow().setAttributes(lp);

                // Restores full opacity whenever the popup closes, whether through tv1, tv2 or
                // another dismissal.
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                break;
            case R.id.selectDateTV:/*选择日期*/
                onYearMonthDayPicker();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled only with RESULT_OK and non-null data, so a cancelled pick changes
        // nothing.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                dataImg(data.getStringExtra("result"));
            }
        }
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");
                // Each returned path is uploaded separately; if there are several, whichever
                // upload response arrives last sets image.
                for (String imgUrl : pathList) {
                    dataImg(imgUrl);
                }
            }
        }


    }

    @Override
    public void getRetCodeString(String retCode, String retData) {
        // Callback for the submit in getData; code "0" closes the screen, and any other code
        // leaves the form open with its edits.
        if (retCode.equals("0")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
