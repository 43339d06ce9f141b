/*
 * Edits a vehicle's driving-licence record: a CashBean posted on EventBus fills the form and the
 * two card image previews, and Save submits the form through HttpNet. Tapping either card opens a
 * popup that offers the camera or the gallery, and the result returns through onActivityResult.
 * That result goes through dataImg, which compresses and uploads the file, then through
 * aliyundataImg, which sends the uploaded URL for recognition through HttpNetALiYun. A recognised
 * front page overwrites the text fields, while either page only stores its URL in main_image or
 * second_image. The string fields hold the state that getData submits; only the event sets id, and
 * only the event or a successful recognition sets the image URLs.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.ch.htcxs.beans.aliyunbeans.xsz_face_Bean;
import com.ch.htcxs.beans.mybeans.CashBean;
import com.ch.htcxs.customs.PopWindow;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.https.net.HttpNetALiYun;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.nanchen.compresshelper.CompressHelper;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the NetListener for the save request only, so that result arrives in
 * getRetCodeString; the image upload in dataImg passes its own anonymous listener instead.
 */
public class Cash_clinfoActivity extends BaseActivity implements View.OnClickListener, NetListener {
    private LinearLayout layouts;
    private ImageView closeImg;
    private TextView saveTV;
    private ImageView cardImg1;
    private ImageView cardImg2;
    /**
     * Holds the popup shown last, so that the item listener inside it can dismiss it; each tap on
     * a card replaces it with a new popup.
     */
    private PopWindow mPopWindow;
    //标识位 用来区分
    private int REQUEST_CAMERA_CODE = 1;
    /**
     * Request codes 1 and 2 mark a camera or gallery result for the front page, which
     * onActivityResult turns into type 1.
     */
    private int REQUEST_LIST_CODE = 2;

    /**
     * Codes 11 and 21 do the same for the back page (type 2); all four must stay distinct because
     * onActivityResult tests each one separately.
     */
    private int REQUEST_CAMERA_CODE2 = 11;
    private int REQUEST_LIST_CODE2 = 21;

    /**
     * Corner markers shown only while the record has no image for that side.
     */
    private ImageView leftTopImg;
    private ImageView rightTopImg;
    private LastInputEditText plat_noET;
    private LastInputEditText ownerET;
    private LastInputEditText brand_modelET;
    private LastInputEditText vehicle_identification_numberET;
    private LastInputEditText engine_numberET;
    private TextView registration_dateTV;
    private TextView issue_dateTV;


    //图片保存地址
    private String main_image;//行驶证地址
    private String second_image;//行驶证副页地址
    /**
     * Record id, set only from the event and sent back unchanged on save; it stays null if no
     * event arrived.
     */
    private String id;
    /**
     * These values are what carSubmit_net receives; the event, the date picker, recognition (dates
     * only) and getData's read-back of the views each overwrite them.
     */
    private String plat_no;
    private String owner;
    private String brand_model;
    private String vehicle_identification_number;
    private String engine_number;
    private String registration_date;
    private String issue_date;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_clinfo);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        // EventBus throws if the same subscriber registers twice, so it registers only when not
        // yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The event handler writes to the views looked up here, so a CashBean must not be
        // delivered before init has run; the subscription is not sticky, so only events posted
        // after registration arrive.
        init();
    }

    private void init() {
        layouts = findViewById(R.id.layouts);
        closeImg = findViewById(R.id.closeImg);
        saveTV = findViewById(R.id.saveTV);
        cardImg1 = findViewById(R.id.cardImg1);
        cardImg2 = findViewById(R.id.cardImg2);
        closeImg.setOnClickListener(this);
        saveTV.setOnClickListener(this);
        cardImg1.setOnClickListener(this);
        cardImg2.setOnClickListener(this);
        leftTopImg = findViewById(R.id.leftTopImg);
        rightTopImg = findViewById(R.id.rightTopImg);
        plat_noET = findViewById(R.id.plat_noET);
        ownerET = findViewById(R.id.ownerET);
        brand_modelET = findViewById(R.id.brand_modelET);
        vehicle_identification_numberET = findViewById(R.id.vehicle_identification_numberET);
        engine_numberET = findViewById(R.id.engine_numberET);
        registration_dateTV = findViewById(R.id.registration_dateTV);
        issue_dateTV = findViewById(R.id.issue_dateTV);
        registration_dateTV.setOnClickListener(this);
        issue_dateTV.setOnClickListener(this);
    }

    /**
     * eventbus消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CashBean cashBean) {
        // MAIN mode delivers on the UI thread, so the views are set directly; the handler copies
        // every field of the car record into the state fields and then mirrors them into the form.
        Log.d("eventbus", "eventbus==Cash_clinfoActivity=:" + cashBean.getData().getCars().getStatus());

        id = cashBean.getData().getCars().getId();
        plat_no = cashBean.getData().getCars().getPlat_no();
        owner = cashBean.getData().getCars().getOwner();
        brand_model = cashBean.getData().getCars().getBrand_model();
        vehicle_identification_number = cashBean.getData().getCars().getVehicle_identification_number();
        engine_number = cashBean.getData().getCars().getEngine_number();
        registration_date = cashBean.getData().getCars().getRegistration_date();
        issue_date = cashBean.getData().getCars().getIssue_date();
        main_image = cashBean.getData().getCars().getMain_image();
        second_image = cashBean.getData().getCars().getSecond_image();
        plat_noET.setText(cashBean.getData().getCars().getPlat_no());
        ownerET.setText(cashBean.getData().getCars().getOwner());
        brand_modelET.setText(cashBean.getData().getCars().getBrand_model());
        vehicle_identification_numberET.setText(cashBean.getData().getCars().getVehicle_identification_number());
        engine_numberET.setText(cashBean.getData().getCars().getEngine_number());
        // The dates are compared with equals, so the record must carry non-null dates; an empty
        // date shows the "暂无信息" placeholder, which getData later recognises.
        registration_dateTV.setText(cashBean.getData().getCars().getRegistration_date().equals("") ? "暂无信息" : cashBean.getData().getCars().getRegistration_date());
        issue_dateTV.setText(cashBean.getData().getCars().getIssue_date().equals("") ? "暂无信息" : cashBean.getData().getCars().getIssue_date());
        // A null or empty image URL shows the side's marker; any non-empty URL hides it.
        if (cashBean.getData().getCars().getMain_image() == null || cashBean.getData().getCars().getMain_image().length() <= 0) {
            leftTopImg.setVisibility(View.VISIBLE);
        } else {
            leftTopImg.setVisibility(View.GONE);
        }
        if (cashBean.getData().getCars().getSecond_image() == null || cashBean.getData().getCars().getSecond_image().length() <= 0) {
            rightTopImg.setVisibility(View.VISIBLE);
        } else {
            rightTopImg.setVisibility(View.GONE);
        }
        // Both previews share one options object with corners rounded to a radius of 20 pixels.
        RequestOptions options = new RequestOptions();
        options.transforms(new RoundedCorners(20));
        Glide.with(Cash_clinfoActivity.this).load(cashBean.getData().getCars().getMain_image()).apply(options).into(cardImg1);
        Glide.with(Cash_clinfoActivity.this).load(cashBean.getData().getCars().getSecond_image()).apply(options).into(cardImg2);
    }

    /**
     * 手机拍照
     */
    private void selectImg1(int requestCode) {
        // Camera capture; the request code comes back unchanged to onActivityResult, which reads a
        // single path from the "result" extra.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, requestCode);
    }

    /**
     * 手机相册
     */
    private void selectImg2(int requestCode) {
        // Gallery pick with single selection; the result comes back as a list of paths under
        // "result", and onActivityResult processes each one.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(getResources().getColor(R.color.colorGray999999))
                .btnTextColor(getResources().getColor(R.color.white))
                .statusBarColor(getResources().getColor(R.color.colorGray999999))
                .backResId(R.drawable.break_white)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.colorGray999999))
                .cropSize(1, 1, 200, 200)
                .needCamera(false)
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, requestCode);
    }

    /**
     * 时间选择器：选择年月日
     */
    public void onYearMonthDayPicker(int type) {
        // Type 1 edits the registration date and type 2 the issue date; any other value shows the
        // picker but changes nothing.
        DatePicker picker = new DatePicker(Cash_clinfoActivity.this);
        picker.setTextColor(Color.BLACK);
        picker.setDividerRatio(0.8f);//分隔线长度
        picker.setDividerColor(getResources().getColor(R.color.colorBlue7588FF));//分隔线颜色
        picker.setCancelTextColor(Color.BLACK);//取消文字颜色
        picker.setSubmitTextColor(Color.BLACK);//提交文字颜色
        picker.setTopLineColor(getResources().getColor(R.color.colorBlack3F3F3F));//分隔线下面的颜色-看不到
        picker.setLabel("", "", "");//年月日文字紧邻日期的文字
        picker.setShadowVisible(false);//是否显示阴影
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setGravity(Gravity.CENTER);
        // Years run from 1900-01-01 to 2100-01-01, and the wheel always opens on 2020-01-01,
        // whatever date is already shown.
        picker.setRangeEnd(2100, 1, 1);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(2020, 1, 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The chosen date is written both to the TextView and to the state field as
                // year-month-day joined by "-"; getData then reads it back from the TextView.
                if (type == 1) {
                    registration_dateTV.setText(year + "-" + month + "-" + day);
                    registration_date = year + "-" + month + "-" + day;
                }
                if (type == 2) {
                    issue_dateTV.setText(year + "-" + month + "-" + day);
                    issue_date = year + "-" + month + "-" + day;
                }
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

    private void dataImg(String imgstr, final int type) {
        //压缩图片
        String comstr = imgstr;
        try {
            File file_one = new File(imgstr);
            // Output is JPEG at quality 80, at most 720x960, in the app's own cache directory. The
            // file name is always "imgname", so every compression reuses the same file name.
            File file = new CompressHelper.Builder(Cash_clinfoActivity.this)
                    .setMaxWidth(720f)  // 最大宽度720
                    .setMaxHeight(960f) // 最大高度960
                    .setQuality(80)    // 压缩质量80
                    .setFileName("imgname") // 设置你需要修改的文件名
                    .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                    .setDestinationDirectoryPath(getCacheDir().getAbsolutePath())
                    .build()
                    .compressToFile(file_one);
            comstr = file.getPath();
        } catch (Exception e) {
            System.out.println("cash_clinfo图片压缩异常=" + e);
        }
        // On code "0" the uploaded path is read from data.path in the JSON reply and passed on for
        // recognition with the same side type; any other code ends the flow silently, with no
        // image change.
        HttpNet.imgUpload_net(this, comstr, new NetListener() {
            @Override
            public void getRetCodeString(String codeString, String msgString) {
                if (codeString.equals("0")) {//图片上传成功后的地址
                    String imgUrl = new JsonParser().parse(msgString).getAsJsonObject().get("data").getAsJsonObject().get("path").getAsString();
                    if (type == 1) {
                        aliyundataImg(imgUrl, 1);
                    }
                    if (type == 2) {
                        aliyundataImg(imgUrl, 2);
                    }
                }
            }
        });
    }

    /**
     * 行驶证-阿里云识别
     */
    private void aliyundataImg(final String imgUrl, final int typeInt) {
        // OkHttp runs this callback on a background thread, which is why the UI work below is
        // posted to the main looper.
        HttpNetALiYun.aliyun_xsz_1_net(this, imgUrl, typeInt, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showLong("f请上传正确的行驶证照片信息,请注意正反面");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed before throwing, so the connection is released even
                // though no body is read.
                if (!response.isSuccessful()) {
                    ToastUtils.showLong("请上传正确的身份证照片信息,请注意正反面");
                    response.close();
                    throw new IOException("" + response);
                }
                // The body is read here on the background thread because string() blocks on
                // network I/O.
                final String result = response.body().string();
                System.out.println("行驶证识别信息~~~" + result);
                // Views and state fields are only touched inside this posted Runnable, which keeps
                // all writes to them on the UI thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed while recognition ran; no image is loaded for it then.
                        if (isDestroyed()) return;
                        //(主线程执行)
                        if (typeInt == 1) {
                            //正面照片
                            main_image = imgUrl;
                            // For the front page only the views get the recognised text; the
                            // plat_no to engine_number fields are refreshed later, when getData
                            // reads the views back on save.
                            Glide.with(Cash_clinfoActivity.this).load(main_image).into(cardImg1);
                            xsz_face_Bean xsz_face_bean = new Gson().fromJson(result, xsz_face_Bean.class);
                            plat_noET.setText("" + xsz_face_bean.getPlate_num());
                            ownerET.setText("" + xsz_face_bean.getOwner());
                            brand_modelET.setText("" + xsz_face_bean.getModel());
                            vehicle_identification_numberET.setText("" + xsz_face_bean.getVin());
                            engine_numberET.setText("" + xsz_face_bean.getEngine_num());
                            // A recognised date is an eight-digit yyyyMMdd string, e.g.
                            // "20200105" becomes "2020-01-05". A missing or shorter value leaves
                            // that date as it was, to be picked by hand.
                            if (xsz_face_bean.getRegister_date() != null && xsz_face_bean.getRegister_date().length() >= 8) {
                                registration_date = xsz_face_bean.getRegister_date().substring(0, 4) + "-" + xsz_face_bean.getRegister_date().substring(4, 6) + "-" + xsz_face_bean.getRegister_date().substring(6, 8);
                                registration_dateTV.setText(registration_date);
                            }
                            if (xsz_face_bean.getIssue_date() != null && xsz_face_bean.getIssue_date().length() >= 8) {
                                issue_date = xsz_face_bean.getIssue_date().substring(0, 4) + "-" + xsz_face_bean.getIssue_date().substring(4, 6) + "-" + xsz_face_bean.getIssue_date().substring(6, 8);
                                issue_dateTV.setText(issue_date);
                            }

                        } else {
                            //反面照片
                            second_image = imgUrl;
                            Glide.with(Cash_clinfoActivity.this).load(second_image).into(cardImg2);

                        }
                    }
                });
            }
        });
    }

    /**
     * 保存数据
     */
    private void getData() {
        // Text values are trimmed and submitted even when empty; the image URLs and id are sent
        // exactly as the event or the last successful recognition left them.
        plat_no = plat_noET.getText().toString().trim();
        owner = ownerET.getText().toString().trim();
        brand_model = brand_modelET.getText().toString().trim();
        vehicle_identification_number = vehicle_identification_numberET.getText().toString().trim();
        engine_number = engine_numberET.getText().toString().trim();
        // The dates are read back from the TextViews, except the "暂无信息" placeholder, which keeps
        // the record's date.
        if (!registration_dateTV.getText().toString().trim().equals("暂无信息")) {
            registration_date = registration_dateTV.getText().toString().trim();
        }
        if (!issue_dateTV.getText().toString().trim().equals("暂无信息")) {
            issue_date = issue_dateTV.getText().toString().trim();
        }
        // This activity is passed as the listener, so the server's answer comes back through
        // getRetCodeString below.
        HttpNet.carSubmit_net(Cash_clinfoActivity.this, plat_no, owner, brand_model, vehicle_identification_number, engine_number, registration_date, issue_date, main_image, second_image, id, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.cardImg1://图片1
                //实例化PopWindow
                PopWindow menuWindow = new PopWindow(Cash_clinfoActivity.this, new View.OnClickListener() {
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv1://拍照
                                selectImg1(REQUEST_CAMERA_CODE);
                                mPopWindow.dismiss();
                                break;
                            case R.id.tv2://相册
                                selectImg2(REQUEST_LIST_CODE);
                                mPopWindow.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                // 显示窗口
                menuWindow.showAtLocation(layouts, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置窗口的指定位置
                mPopWindow = menuWindow;
                //父布局设置半透明效果
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.6f;
                getWindow().setAttributes(params);
                //监听popupwindow的消失事件
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //设置背景颜色变化
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });

                break;
            case R.id.cardImg2://图片2
                //实例化PopWindow
                PopWindow menuWindowa = new PopWindow(Cash_clinfoActivity.this, new View.OnClickListener() {
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv1://拍照
                                selectImg1(REQUEST_CAMERA_CODE2);
                                mPopWindow.dismiss();
                                break;
                            case R.id.tv2://相册
                                selectImg2(REQUEST_LIST_CODE2);
                                mPopWindow.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                // 显示窗口
                menuWindowa.showAtLocation(layouts, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置窗口的指定位置
                mPopWindow = menuWindowa;
                //父布局设置半透明效果
                WindowManager.LayoutParams paramsa = getWindow().getAttributes();
                paramsa.alpha = 0.6f;
                getWindow().setAttributes(paramsa);
                //监听popupwindow的消失事件
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //设置背景颜色变化
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });
                break;

            // Tapping a date field opens the picker for that date; the type number tells the
            // picker which field and state value to fill.
            case R.id.registration_dateTV:
                onYearMonthDayPicker(1);
                break;
            case R.id.issue_dateTV:
                onYearMonthDayPicker(2);
                break;
            case R.id.saveTV:
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            dataImg(path, 1);
        }
        // 相册返回
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            // Each returned path runs its own compress, upload and recognition chain; with several
            // paths, whichever recognition finishes last decides the front image and fields.
            for (String path : pathList) {
                dataImg(path, 1);
            }
        }
        // 拍照返回
        if (requestCode == REQUEST_CAMERA_CODE2 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            // Back-page results follow the same path as the front ones, only tagged with type 2.
            dataImg(path, 2);
        }
        // 相册返回
        if (requestCode == REQUEST_LIST_CODE2 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                dataImg(path, 2);
            }
        }
    }

    @Override
    public void getRetCodeString(String codeString, String msgString) {
        // Only the save request reports here; code "0" closes the screen, and any other code
        // leaves the form open with nothing done.
        if (codeString.equals("0")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that later CashBean posts no longer reach this destroyed activity or its
        // views.
        EventBus.getDefault().unregister(this);
    }
}
