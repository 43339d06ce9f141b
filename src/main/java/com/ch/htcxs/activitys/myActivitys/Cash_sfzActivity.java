/*
 * Lets the user fill in and submit identity-card details: name, card number, expiry date, and
 * front and back photos. A CashBean delivered on the main thread through EventBus fills the fields
 * and both card images. Tapping a card image opens a popup to shoot or pick a photo, and the
 * photo's path comes back in onActivityResult. Each photo is compressed and uploaded, then the
 * returned URL goes to a recognition service whose reply fills the name and number (front) or the
 * expiry date (back). Saving reads the views back and submits them, and a reply code of "0" closes
 * the screen.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.custom.LastInputEditText;
import com.ch.htcxs.beans.aliyunbeans.sfz_back_Bean;
import com.ch.htcxs.beans.aliyunbeans.sfz_face_Bean;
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
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener for every tappable view and the NetListener for the final
 * submit. The photo upload passes a separate anonymous listener, so getRetCodeString here only
 * receives the submit reply.
 */
public class Cash_sfzActivity extends BaseActivity implements View.OnClickListener, NetListener {

    private ImageView closeImg, leftTopImg, rightTopImg, cardImg1, cardImg2;
    private LinearLayout layouts, dogLayout;
    private TextView saveTV, selectDateTV, closeTV, okTV;
    private LastInputEditText nameET, sfzET;
    /**
     * Replaced by a new popup on each card tap; the inner click listeners dismiss whichever popup
     * is current at that moment.
     */
    private PopWindow mPopWindow;
    /**
     * Request codes 1 and 2 mark camera and gallery results for the front side, and 12 and 22 mark
     * them for the back. onActivityResult maps them to dataImg type 1 or 2.
     */
    private int REQUEST_CAMERA_CODE = 1;
    private int REQUEST_LIST_CODE = 2;
    private int REQUEST_CAMERA_CODE2 = 12;
    private int REQUEST_LIST_CODE2 = 22;
    private CashBean mCashBean;
    /**
     * Holds the date last scrolled to on the inline date_picker1. It only reaches selectDateTV
     * when okTV is tapped, and its start value matches the picker's initial date.
     */
    private String selectYMD = "2020-01-01";
    private DatePicker date_picker1;
    /**
     * Values sent by getData. The event fills them first, then recognition results or picked dates
     * overwrite them. id is set only by the event, so it keeps its default if no CashBean arrived.
     */
    private String name, number, expiry_date, face_image, national_emblem_image, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_sfz);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        // The guard avoids a second registration, which EventBus rejects with an exception. The
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    private void init() {
        date_picker1 = findViewById(R.id.date_picker1);
        dogLayout = findViewById(R.id.dogLayout);
        closeTV = findViewById(R.id.closeTV);
        okTV = findViewById(R.id.okTV);
        layouts = findViewById(R.id.layouts);
        closeImg = findViewById(R.id.closeImg);
        saveTV = findViewById(R.id.saveTV);
        cardImg1 = findViewById(R.id.cardImg1);
        cardImg2 = findViewById(R.id.cardImg2);
        nameET = findViewById(R.id.nameET);
        sfzET = findViewById(R.id.sfzET);
        selectDateTV = findViewById(R.id.selectDateTV);
        leftTopImg = findViewById(R.id.leftTopImg);
        rightTopImg = findViewById(R.id.rightTopImg);

        closeImg.setOnClickListener(this);
        saveTV.setOnClickListener(this);
        cardImg1.setOnClickListener(this);
        cardImg2.setOnClickListener(this);
        selectDateTV.setOnClickListener(this);
        dogLayout.setOnClickListener(this);
        closeTV.setOnClickListener(this);
        okTV.setOnClickListener(this);



        // DatePicker months are zero-based, so 0 here is January. The listener builds selectYMD
        // without zero padding: year 2025, monthOfYear 2 and day 5 give "2025-3-5".
        date_picker1.init(2020, 0, 1, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                selectYMD = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        });


        // The spinners inside a DatePicker have no public ids, so their ids are looked up by name
        // in the framework's own resources.
        Resources system = Resources.getSystem();
        int theMonthSpinnerId = system.getIdentifier("month", "id", "android");
        int theDaySpinnerId = system.getIdentifier("day", "id", "android");
        int theYearSpinnerId = system.getIdentifier("year", "id", "android");
        //获取 Month、Day、Year NumberPicker View
        NumberPicker npMonth = date_picker1.findViewById(theMonthSpinnerId);
        NumberPicker npDay = date_picker1.findViewById(theDaySpinnerId);
        NumberPicker npYear = date_picker1.findViewById(theYearSpinnerId);
        //设置分割线
        setNumberPickerDivider(npMonth);
        setNumberPickerDivider(npDay);
        setNumberPickerDivider(npYear);
    }


    /**
     * Replaces a NumberPicker's selection divider with a blue ColorDrawable. The same assignment
     * is repeated once per child view, so a picker with zero children is left unchanged.
     */
    private void setNumberPickerDivider(NumberPicker numberPicker) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                // mSelectionDivider is a private NumberPicker field reached by reflection. If it
                // is absent or cannot be written, the exception is only logged and the default
                // divider stays.
                Field dividerField = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.colorBlue7588FF));
                dividerField.set(numberPicker, colorDrawable);
                numberPicker.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                Log.w("setNumberPickerTxtClr", e);
            }
        }
    }

    /**
     * Receives the stored card record and copies it into the fields and views. It runs on the main
     * thread because it touches views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CashBean cashBean) {
        mCashBean = cashBean;
        Log.d("TAG", "eventbus==Cash_sfzActivity=:" + cashBean.getData().getId_card().getStatus());
        // The raw event values are kept in the fields, so a submit with no edits and no new photos
        // sends them back unchanged.
        id = mCashBean.getData().getId_card().getId();
        name = mCashBean.getData().getId_card().getName();
        number = mCashBean.getData().getId_card().getNumber();
        expiry_date = mCashBean.getData().getId_card().getExpiry_date();
        face_image = mCashBean.getData().getId_card().getFace_image();
        national_emblem_image = mCashBean.getData().getId_card().getNational_emblem_image();

        nameET.setText(cashBean.getData().getId_card().getName());
        sfzET.setText(cashBean.getData().getId_card().getNumber());
        // An empty expiry date shows the placeholder, and getData skips that placeholder, so the
        // stored date is what gets submitted.
        selectDateTV.setText(cashBean.getData().getId_card().getExpiry_date().equals("")?"暂无信息":cashBean.getData().getId_card().getExpiry_date());
        // The corner overlay on each card is hidden once that side already has an image URL and
        // shown otherwise.
        if (cashBean.getData().getId_card().getFace_image() != null && cashBean.getData().getId_card().getFace_image().length() > 0) {
            leftTopImg.setVisibility(View.GONE);
        } else
            leftTopImg.setVisibility(View.VISIBLE);
        if (cashBean.getData().getId_card().getNational_emblem_image() != null && cashBean.getData().getId_card().getNational_emblem_image().length() > 0) {
            rightTopImg.setVisibility(View.GONE);
        } else
            rightTopImg.setVisibility(View.VISIBLE);
        // Both card images are loaded with corners rounded to a 20-pixel radius.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transforms(new RoundedCorners(20));
        Glide.with(this).load(cashBean.getData().getId_card().getFace_image()).apply(requestOptions).into(cardImg1);
        Glide.with(this).load(cashBean.getData().getId_card().getNational_emblem_image()).apply(requestOptions).into(cardImg2);
    }

    /**
     * Opens the library camera with a 1:1 crop of 200 by 200 pixels. The result comes back to
     * onActivityResult under the given request code as a single path string.
     */
    private void selectImg1(int requestCode) {
        //拍照
        ISCameraConfig config = new ISCameraConfig.Builder()
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(Cash_sfzActivity.this, config, requestCode);
    }

    /**
     * Opens the library gallery in single-select mode with the same crop. The result comes back as
     * a list of paths under the given request code.
     */
    private void selectImg2(int requestCode) {
        //选择图片
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)// 是否多选
                .rememberSelected(false)// 多选时是否记住之前的选中项
                .btnBgColor(getResources().getColor(R.color.colorGray999999))// 按钮背景色
                .btnTextColor(getResources().getColor(R.color.white))// 按钮字体色
                .statusBarColor(getResources().getColor(R.color.colorGray999999)) // 状态栏颜色
                .backResId(R.drawable.break_white)
                .title("图片") // 标题
                .titleColor(Color.WHITE) // 标题字体颜色
                .titleBgColor(getResources().getColor(R.color.colorGray999999))//标题栏颜色
                .cropSize(1, 1, 200, 200) // 裁剪大小
                .needCamera(false)// 第一个是否是相机
                .maxNum(9)// 最大选择图片数量
                .build();
        //跳转
        ISNav.getInstance().toListActivity(Cash_sfzActivity.this, config, requestCode);
    }

    //年-月-日选择器PickerView
    public void onYearMonthDayPicker() {
        // Builds a wheel-style date dialog ranging from 1900-01-01 to 2100-01-01 with 2020-01-01
        // preselected, centred, and closable by tapping outside. selectDateTV's click opens the
        // inline dogLayout picker instead of this dialog.
        final cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this);
        picker.setTextColor(Color.BLACK);//字体颜色
        picker.setDividerRatio(0.8f);//分割线与父view宽度比例
        picker.setDividerColor(getResources().getColor(R.color.colorBlue7588FF));//分割线color
        picker.setCancelTextColor(Color.BLACK);//取消文字颜色
        picker.setSubmitTextColor(Color.BLACK);//确定文字颜色
        picker.setTopLineColor(getResources().getColor(R.color.colorBlack3F3F3F));//上分割线颜色
        picker.setLabel("", "", "");
        picker.setShadowVisible(false);
        picker.setCanceledOnTouchOutside(true);//可点击外部关闭
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setGravity(Gravity.CENTER);//内容居中
        picker.setRangeEnd(2100, 1, 1);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(2020, 1, 1);
        picker.setResetWhileWheel(false);
        // Picking writes the date to both the view and expiry_date. getData later reads the view
        // again, so the view's text is what is finally submitted.
        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                selectDateTV.setText(year + "-" + month + "-" + day);
                expiry_date = year + "-" + month + "-" + day;
            }
        });
        picker.setOnWheelListener(new cn.qqtheme.framework.picker.DatePicker.OnWheelListener() {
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

    /**
     * Compresses the photo at imgStr, uploads it, and on a success reply sends the returned URL to
     * recognition. Type 1 means front and 2 means back; any other type uploads without
     * recognition.
     */
    private void dataImg(String imgStr, int type) {
        // Starts as the original path, so the uncompressed file is uploaded if compression throws.
        String uploadStr = imgStr;
        //图片压缩
        try {
            File file = new File(imgStr);
            // Output is a JPEG no larger than 720x960 at quality 80, always written under the
            // fixed name imgname in the app's own cache directory.
            uploadStr = new CompressHelper.Builder(Cash_sfzActivity.this)
                    .setMaxWidth(720)  // 最大宽度720
                    .setMaxHeight(960) // 最大高度960
                    .setQuality(80)    // 压缩质量80
                    .setFileName("imgname") // 文件名
                    .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                    .setDestinationDirectoryPath(getCacheDir().getAbsolutePath())
                    .build()
                    .compressToFile(file).getPath();
        } catch (Exception e) {
            System.out.println("图片压缩异常=" + e);
        }

        HttpNet.imgUpload_net(Cash_sfzActivity.this, uploadStr, new NetListener() {
            @Override
            public void getRetCodeString(String getString, String getNetString) {
                // Only a "0" code is acted on. Any other code changes no field or image.
                if (getString.equals("0")) {
                    // The uploaded file's URL is read from data.path in the JSON reply.
                    String imgUrl = new JsonParser().parse(getNetString).getAsJsonObject().get("data").getAsJsonObject().get("path").getAsString();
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
     * Sends an uploaded image URL to the recognition service, with typeInt choosing the side. The
     * parsed reply is applied on the main thread, because view updates are only allowed there.
     */
    private void aliyundataImg(String imgUrl, int typeInt) {
        HttpNetALiYun.aliyun_sfz_1_net(Cash_sfzActivity.this, imgUrl, typeInt, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showLong("f请上传正确的身份证照片信息,请注意正反面");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success HTTP status shows the toast, closes the response and throws.
                // Nothing after this runs, so no field or image changes.
                if (!response.isSuccessful()) {
                    ToastUtils.showLong("请上传正确的身份证照片信息,请注意正反面");
                    response.close();
                    throw new IOException("" + response);
                }
                // The body is read here, before posting to the main thread, because a response
                // body can only be consumed once.
                String result = response.body().string();
                System.out.println("身份证识别信息~~~" + result);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed while recognition ran; no image is loaded for it then.
                        if (isDestroyed()) return;
                        // Front side: stores the URL as face_image, shows the image, and fills
                        // name and number from the recognition reply.
                        if (typeInt == 1) {
                            face_image = imgUrl;
                            Glide.with(Cash_sfzActivity.this).load(face_image).into(cardImg1);
                            sfz_face_Bean faceBean = new Gson().fromJson(result, sfz_face_Bean.class);
                            nameET.setText(faceBean.getName() + "");
                            sfzET.setText(faceBean.getNum() + "");
                        } else {
                            sfz_back_Bean backBean = new Gson().fromJson(result, sfz_back_Bean.class);
                            // An eight-character end date is split as yyyyMMdd, so 20301231
                            // becomes 2030-12-31. Any other length is shown and stored exactly as
                            // received.
                            if (backBean.getEnd_date().length()==8) {
                                selectDateTV.setText(backBean.getEnd_date().substring(0, 4) + "-" + backBean.getEnd_date().substring(4, 6) + "-" + backBean.getEnd_date().substring(6, 8));
                                expiry_date = backBean.getEnd_date().substring(0, 4) + "-" + backBean.getEnd_date().substring(4, 6) + "-" + backBean.getEnd_date().substring(6, 8);
                            }else {
                                selectDateTV.setText(backBean.getEnd_date()+"");
                                expiry_date = backBean.getEnd_date()+"";
                            }
                            // The back image URL is stored whichever date branch ran.
                            national_emblem_image = imgUrl;
                            Glide.with(Cash_sfzActivity.this).load(national_emblem_image).into(cardImg2);
                        }
                    }
                });
            }
        });
    }


    private void getData() {
        name = nameET.getText().toString().trim();
        number = sfzET.getText().toString().trim();
        // The submitted values are read back from the views, so manual edits win over recognized
        // or event values, except the "暂无信息" placeholder, which keeps the record's date. The id and
        // both image URLs come only from the event or from uploads.
        if (!selectDateTV.getText().toString().trim().equals("暂无信息")) {
            expiry_date = selectDateTV.getText().toString().trim();
        }
        // The activity itself is passed as the listener, so its getRetCodeString handles the
        // submit reply.
        HttpNet.idCardSubmit_net(Cash_sfzActivity.this, id, name, number, expiry_date, face_image, national_emblem_image, Cash_sfzActivity.this);
    }

    @Override
    public void onClick(View v) {
        // selectDateTV shows the inline dogLayout overlay. okTV copies selectYMD into selectDateTV
        // and hides the overlay. closeTV, or a tap on the overlay itself, hides it and leaves the
        // date unchanged.
        switch (v.getId()) {

            case R.id.saveTV:
                getData();
                break;
            case R.id.closeImg:
                this.finish();
                break;
            case R.id.cardImg1:
                // Each tap builds a new popup. tv1 shoots and tv2 picks, both with the front-side
                // request codes, and the popup is dismissed right after the picker starts.
                mPopWindow = new PopWindow(Cash_sfzActivity.this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv1:
                                        //拍照
                                        selectImg1(REQUEST_CAMERA_CODE);
                                        mPopWindow.dismiss();
                                        break;
                                    case R.id.tv2:
                                        //选择图片
                                        selectImg2(REQUEST_LIST_CODE);
                                        mPopWindow.dismiss();
                                        break;
                                }
                            }
                        });
                mPopWindow.showAtLocation(layouts, Gravity.BOTTOM, 0, 0);
                // The window is dimmed to 60% opacity while the popup shows. The dismiss listener
                // restores full opacity on every dismissal, including the button paths above.
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.6f;
                getWindow().setAttributes(params);
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        final WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });
                break;
            case R.id.cardImg2:
                // Same flow as the front card, but tv1 and tv2 use the back-side request codes 12
                // and 22.
                mPopWindow = new PopWindow(Cash_sfzActivity.this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv1:
                                        //拍照
                                        selectImg1(REQUEST_CAMERA_CODE2);
                                        mPopWindow.dismiss();
                                        break;
                                    case R.id.tv2:
                                        //选择图片
                                        selectImg2(REQUEST_LIST_CODE2);
                                        mPopWindow.dismiss();
                                        break;
                                }
                            }
                        });
                mPopWindow.showAtLocation(layouts, Gravity.BOTTOM, 0, 0);
                final WindowManager.LayoutParams params2 = getWindow().getAttributes();
                params2.alpha = 0.6f;
                getWindow().setAttributes(params2);
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        final WindowManager.LayoutParams params2 = getWindow().getAttributes();
                        params2.alpha = 1f;
                        getWindow().setAttributes(params2);
                    }
                });
                break;
            case R.id.closeTV:
            case R.id.dogLayout:
                dogLayout.setVisibility(View.GONE);
                break;
            case R.id.okTV:
                selectDateTV.setText(selectYMD);
                dogLayout.setVisibility(View.GONE);
                break;
            case R.id.selectDateTV:
                dogLayout.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only with RESULT_OK and non-null data. Camera results carry one path
        // under "result" and gallery results carry a list.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            String dataStr = data.getStringExtra("result");
            dataImg(dataStr, 1);
        }
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // Each listed path runs a full upload and recognition. If several arrive, whichever
            // recognition reply lands last sets the fields.
            for (String s : pathList) {
                dataImg(s, 1);
            }
        }
        if (requestCode == REQUEST_CAMERA_CODE2 && resultCode == RESULT_OK && data != null) {
            String dataStr = data.getStringExtra("result");
            dataImg(dataStr, 2);
        }
        if (requestCode == REQUEST_LIST_CODE2 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String s : pathList) {
                dataImg(s, 2);
            }
        }
    }

    @Override
    public void getRetCodeString(String getString, String getNetString) {
        if (getString.equals("0")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that no further CashBean event is delivered to the destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
