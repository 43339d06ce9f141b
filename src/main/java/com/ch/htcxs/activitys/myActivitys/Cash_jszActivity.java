/*
 * Edits a driving licence record with front and back photos. The record arrives as a CashBean over
 * EventBus and fills the fields and views. Tapping a card image opens a camera or gallery picker,
 * and the result comes back through onActivityResult. dataImg compresses and uploads the photo,
 * and aliyundataImg sends the uploaded path to HttpNetALiYun to read the card text. That text
 * fills the form. Save submits the stored fields through HttpNet, and a return code of "0" closes
 * the screen.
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
import com.ch.htcxs.beans.aliyunbeans.jsz_back_Bean;
import com.ch.htcxs.beans.aliyunbeans.jsz_face_Bean;
import com.ch.htcxs.beans.mybeans.CashBean;
import com.ch.htcxs.customs.PopWindow;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.https.net.HttpNetALiYun;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nanchen.compresshelper.CompressHelper;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 驾驶证资料
* */
public class Cash_jszActivity extends BaseActivity implements View.OnClickListener, NetListener {
    /**
     * Root layout used as the anchor view when the bottom photo-source popup is shown.
     */
    private LinearLayout layouts;
    /**
     * Replaced on every card tap; each popup's item listener dismisses whichever popup this field
     * holds at click time.
     */
    private PopWindow mPopWindow;
    private ImageView closeImg;
    private TextView saveTV;
    private ImageView cardImg1;
    private ImageView cardImg2;
    /**
     * Record id taken from the EventBus record and sent back on submit; it stays null if no
     * CashBean arrived.
     */
    private String id;
    private String owner;
    private String number;
    /**
     * The two date fields, not the date TextViews, are what getData submits, so the TextViews'
     * placeholder text never reaches the server.
     */
    private String expiry_date;
    private String level;
    private String start_date;
    private String file_no;
    /**
     * Image URLs for the front and back pages: first from the incoming record, then replaced by
     * the uploaded path once recognition succeeds.
     */
    private String main_image;
    private String second_image;
    /**
     * Request codes come in pairs: 1 and 2 are camera and gallery for the front page, and 11 and
     * 21 are the same for the back page. onActivityResult routes on them.
     */
    private int REQUEST_CAMERA_CODE = 1;
    private int REQUEST_LIST_CODE = 2;
    private int REQUEST_CAMERA_CODE2 = 11;
    private int REQUEST_LIST_CODE2 = 21;
    private LastInputEditText nameET;
    private LastInputEditText jszET;
    private LastInputEditText levelET;
    private TextView startDateTV;
    private TextView expiryDateTV;
    private LastInputEditText fileNoET;
    /**
     * Hint overlays on the two card images, shown only while the matching image URL is empty.
     */
    private ImageView leftTopImg, rightTopImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_jsz);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        // EventBus throws if the same subscriber registers twice, so a registration is skipped
        // when one already exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views must be bound here before any event arrives, because the subscriber writes
        // straight into them.
        init();
    }

    /**
     * Binds the form views and routes the card, date, close and save taps to onClick. The hint
     * overlays get no listener.
     */
    private void init() {
        layouts = (LinearLayout) findViewById(R.id.layouts);
        closeImg = (ImageView) findViewById(R.id.closeImg);
        saveTV = (TextView) findViewById(R.id.saveTV);
        cardImg1 = (ImageView) findViewById(R.id.cardImg1);
        cardImg2 = (ImageView) findViewById(R.id.cardImg2);
        closeImg.setOnClickListener(this);
        saveTV.setOnClickListener(this);
        cardImg1.setOnClickListener(this);
        cardImg2.setOnClickListener(this);

        leftTopImg = (ImageView) findViewById(R.id.leftTopImg);
        rightTopImg = (ImageView) findViewById(R.id.rightTopImg);

        nameET = (LastInputEditText) findViewById(R.id.nameET);
        jszET = (LastInputEditText) findViewById(R.id.jszET);
        levelET = (LastInputEditText) findViewById(R.id.levelET);
        startDateTV = (TextView) findViewById(R.id.startDateTV);
        expiryDateTV = (TextView) findViewById(R.id.expiryDateTV);
        fileNoET = (LastInputEditText) findViewById(R.id.fileNoET);
        startDateTV.setOnClickListener(this);
        expiryDateTV.setOnClickListener(this);
    }

    //eventbus的接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CashBean bean) {
        Log.d("eventbus", "eventbus==Cash_jszActivity=:" + bean.getData().getDriving_licence().getStatus());

        // Copies every licence value into fields first, so a later save submits them unchanged
        // unless the user edits them.
        id = bean.getData().getDriving_licence().getId();
        owner = bean.getData().getDriving_licence().getOwner();
        number = bean.getData().getDriving_licence().getNumber();
        expiry_date = bean.getData().getDriving_licence().getExpiry_date();
        level = bean.getData().getDriving_licence().getLevel();
        start_date = bean.getData().getDriving_licence().getStart_date();
        file_no = bean.getData().getDriving_licence().getFile_no();
        main_image = bean.getData().getDriving_licence().getMain_image();
        second_image = bean.getData().getDriving_licence().getSecond_image();

        nameET.setText(bean.getData().getDriving_licence().getOwner());
        jszET.setText(bean.getData().getDriving_licence().getNumber());
        levelET.setText(bean.getData().getDriving_licence().getLevel());
        fileNoET.setText(bean.getData().getDriving_licence().getFile_no());

        // An empty start or expiry date shows a placeholder instead of a blank line. The field
        // itself stays empty.
        startDateTV.setText(bean.getData().getDriving_licence().getStart_date().equals("") ? "暂无信息" : bean.getData().getDriving_licence().getStart_date());
        expiryDateTV.setText(!bean.getData().getDriving_licence().getExpiry_date().equals("") ? bean.getData().getDriving_licence().getExpiry_date() : "暂无信息");

        // A hint overlay is hidden when its image URL is non-empty and shown when it is null or
        // empty. For example, a record with only a main image hides the left hint and keeps the
        // right one.
        if (bean.getData().getDriving_licence().getMain_image() != null && bean.getData().getDriving_licence().getMain_image().length() > 0) {
            leftTopImg.setVisibility(View.GONE);
        } else {
            leftTopImg.setVisibility(View.VISIBLE);
        }
        if (bean.getData().getDriving_licence().getSecond_image() != null && bean.getData().getDriving_licence().getSecond_image().length() > 0) {
            rightTopImg.setVisibility(View.GONE);
        } else {
            rightTopImg.setVisibility(View.VISIBLE);
        }
        // Rounded corners with radius 20 apply only to the images from the incoming record. Images
        // loaded after recognition use no options.
        RequestOptions options = new RequestOptions();
        options.transforms(new RoundedCorners(20));
        Glide.with(this).load(bean.getData().getDriving_licence().getMain_image()).apply(options).into(cardImg1);
        Glide.with(this).load(bean.getData().getDriving_licence().getSecond_image()).apply(options).into(cardImg2);
    }

    /**
     * Opens the library camera with a 1:1 crop at 200×200. The path comes back in onActivityResult
     * as the "result" string extra.
     */
    private void selectImg1(int requestCode) {
        ISCameraConfig config = new ISCameraConfig.Builder().cropSize(1, 1, 200, 200) // 裁剪大小
                .build();
        ISNav.getInstance().toCameraActivity(this, config, requestCode);
    }

    /**
     * Gallery picker with single selection and the same 1:1 200×200 crop. It returns a "result"
     * string list that onActivityResult walks.
     */
    private void selectImg2(int requestCode) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(getResources().getColor(R.color.colorGray999999))
                // “确定”按钮文字颜色
                .btnTextColor(getResources().getColor(R.color.white))
                // 状态栏颜色
                .statusBarColor(getResources().getColor(R.color.colorGray999999))
                // 返回图标ResId
                .backResId(R.drawable.break_white)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(getResources().getColor(R.color.colorGray999999))
                // 裁剪大小
                .cropSize(1, 1, 200, 200)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, requestCode);
    }

    //时间显示
    public void onYearMonthDayPicker(final int type) { //1开始时间，2结束时间
        // Shows a date wheel for the start date (type 1) or the expiry date (type 2). Any other
        // type leaves both untouched.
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
        picker.setUseWeight(true);//使用权重
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setGravity(Gravity.CENTER);
        // Dates can be picked from 1900-01-01 to 2100-01-01, and the wheel opens at 2020-01-01
        // whatever date is already shown.
        picker.setRangeEnd(2100, 1, 1);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(2020, 1, 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {

                // The picker's three strings are joined with hyphens. For example, "2021", "03"
                // and "05" give "2021-03-05" in both the TextView and the field that gets
                // submitted.
                if (type == 1) {
                    startDateTV.setText(year + "-" + month + "-" + day);
                    start_date = year + "-" + month + "-" + day;
                }
                if (type == 2) {
                    expiryDateTV.setText(year + "-" + month + "-" + day);
                    expiry_date = year + "-" + month + "-" + day;
                }


            }
        });
        // The wheel callbacks are empty; only the final pick changes state.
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

    /**
     * Starts the upload chain for one photo. type 1 means the front page and type 2 the back page,
     * and it is passed on unchanged.
     */
    private void dataImg(String imgPath, int type) {
        //压缩图片获取路径，失败时使用原图
        try {
            File oldpath = new File(imgPath);
            // The output name is always "jszimgname" in the app's own cache directory, so front
            // and back uploads write to the same file name.
            imgPath = new CompressHelper.Builder(this).setMaxWidth(720).setMaxHeight(960).setQuality(80)
                    .setFileName("jszimgname").setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(getCacheDir().getAbsolutePath())
                    .build().compressToFile(oldpath).getPath();
        } catch (Exception e) {
            System.out.println("cash_jsz图片压缩异常=" + e);
        }
        // Uploads whichever path survived the compression step. If compression threw, this is the
        // untouched original file.
        HttpNet.imgUpload_net(this, imgPath, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retData) {
                // Any return code other than "0" ends the chain silently. Recognition is not run,
                // and the old image stays.
                if (retCode.equals("0")) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(retData).getAsJsonObject();
                    // Expects the success JSON in the form {"data":{"path":...}}. The server path,
                    // not the local file, goes on to recognition.
                    JsonObject jsonObjectData = jsonObject.get("data").getAsJsonObject();
                    String path = jsonObjectData.get("path").getAsString();
                    if (type == 1) {
                        aliyundataImg(path, 1);
                    }
                    if (type == 2) {
                        aliyundataImg(path, 2);
                    }

                }
            }
        });
    }

    //调用阿里云接口，获取信息
    private void aliyundataImg(String imgUrl, int typeInt) {
        // Runs recognition on the uploaded image. typeInt picks the front or back page, and the
        // result decides which fields get filled.
        HttpNetALiYun.aliyun_jsz_1_net(Cash_jszActivity.this, imgUrl, typeInt, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                ToastUtils.showLong("f请上传正确的驾驶证照片信息,请注意正副页");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

                // An unsuccessful HTTP status shows the error toast and closes the response. The
                // image and fields then stay as they were.
                if (!response.isSuccessful()) {
                    ToastUtils.showLong("请上传正确的驾驶证照片信息,请注意正副页");
                    response.close();
                    throw new IOException("" + response);
                }
                // The body is read on the OkHttp callback thread, because it can be read only once
                // and must not block the main thread.
                String string = response.body().string();
                System.out.println("驾驶证识别信息~~~" + string);
                // View updates and field writes are posted to the main looper, because onResponse
                // runs off the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed while recognition ran; no image is loaded for it then.
                        if (isDestroyed()) return;

                        // Front page: it records the image URL and fills owner, licence number,
                        // level and both dates from jsz_face_Bean. "" + value turns a null into
                        // the text "null".
                        if (typeInt == 1) {
                            main_image = imgUrl;
                            Glide.with(Cash_jszActivity.this).load(main_image).into(cardImg1);
                            jsz_face_Bean bean = new Gson().fromJson(string, jsz_face_Bean.class);
                            nameET.setText("" + bean.getName());
                            jszET.setText("" + bean.getNum());
                            levelET.setText("" + bean.getVehicle_type());
                            startDateTV.setText("" + bean.getVehicle_type());
                            // A recognised date is compact yyyyMMdd with at least 8 characters.
                            // For example, "20200115" becomes "2020-01-15". The same text is
                            // stored in start_date and expiry_date because those fields, not the
                            // TextViews, are submitted; a missing or shorter value leaves them.
                            if (bean.getStart_date() != null && bean.getStart_date().length() >= 8) {
                                start_date = bean.getStart_date().substring(0, 4) + "-" + bean.getStart_date().substring(4, 6) + "-" + bean.getStart_date().substring(6, 8);
                                startDateTV.setText(start_date);
                            }
                            if (bean.getEnd_date() != null && bean.getEnd_date().length() >= 8) {
                                expiry_date = bean.getEnd_date().substring(0, 4) + "-" + bean.getEnd_date().substring(4, 6) + "-" + bean.getEnd_date().substring(6, 8);
                                expiryDateTV.setText(expiry_date);
                            }


                        } else {
                            // Back page: it takes only the archive number into the file number
                            // box, then records and shows the back image.
                            jsz_back_Bean bean = new Gson().fromJson(string, jsz_back_Bean.class);
                            fileNoET.setText(bean.getArchive_no());
                            second_image = imgUrl;
                            Glide.with(Cash_jszActivity.this).load(second_image).into(cardImg2);
                        }


                    }
                });
            }
        });
    }
    //网络请求

    private void getData() {
        // Text fields are read and trimmed at save time. Dates and images come from the fields
        // kept by the event, picker and recognition steps.
        owner = nameET.getText().toString().trim();
        number = jszET.getText().toString().trim();
        level = levelET.getText().toString().trim();
        file_no = fileNoET.getText().toString().trim();


        // The activity itself is the listener, so the result arrives in getRetCodeString.
        HttpNet.drivingLicenceSubmit_net(this, owner
                , number
                , level
                , start_date
                , expiry_date
                , file_no
                , main_image
                , second_image
                , id
                , this
        );
    }


    @Override
    public void onClick(View v) {
        // Dispatches taps on the two card images, the close button, both date labels and save.
        switch (v.getId()) {
            case R.id.cardImg1:
                //驾驶证主页
                mPopWindow = new PopWindow(Cash_jszActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv1:
                                selectImg1(REQUEST_CAMERA_CODE);
                                mPopWindow.dismiss();
                                break;
                            case R.id.tv2:
                                selectImg2(REQUEST_LIST_CODE);
                                mPopWindow.dismiss();
                                break;
                        }
                    }
                });
                mPopWindow.showAtLocation(layouts, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                // Dims the window to 60% opacity while the popup is open. The dismiss listener
                // puts it back to full opacity.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.6f;
                getWindow().setAttributes(lp);
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });

                break;
            // Same as the front card, but with the back page's request codes 11 and 21, so
            // onActivityResult routes the photo as type 2.
            case R.id.cardImg2:
                //驾驶证副页
                mPopWindow = new PopWindow(Cash_jszActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv1:
                                selectImg1(REQUEST_CAMERA_CODE2);
                                mPopWindow.dismiss();
                                break;
                            case R.id.tv2:
                                selectImg2(REQUEST_LIST_CODE2);
                                mPopWindow.dismiss();
                                break;
                        }
                    }
                });
                mPopWindow.showAtLocation(layouts, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.alpha = 0.6f;
                getWindow().setAttributes(lp2);
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                break;
            case R.id.closeImg:
                finish();
                break;
            case R.id.startDateTV:
                onYearMonthDayPicker(1);
                break;
            case R.id.expiryDateTV:
                onYearMonthDayPicker(2);
                break;
            case R.id.saveTV:
                getData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs a matching code, RESULT_OK and non-null data. A cancelled picker
        // therefore uploads nothing.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            String imgPath = data.getStringExtra("result");
            dataImg(imgPath, 1);

        }
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> imgPathList = data.getStringArrayListExtra("result");
            // Every returned gallery path is uploaded as the same page type. With several paths,
            // the last recognition to finish sets the image.
            for (String s : imgPathList) {
                dataImg(s, 1);
            }

        }
        if (requestCode == REQUEST_CAMERA_CODE2 && resultCode == RESULT_OK && data != null) {
            String imgPath = data.getStringExtra("result");
            dataImg(imgPath, 2);
        }
        if (requestCode == REQUEST_LIST_CODE2 && resultCode == RESULT_OK && data != null) {
            List<String> imgPathList = data.getStringArrayListExtra("result");
            for (String s : imgPathList) {
                dataImg(s, 2);
            }
        }
    }

    /**
     * A save answered with code "0" closes the screen. Any other code leaves the form open with no
     * message from this method.
     */
    @Override
    public void getRetCodeString(String retCode, String retData) {
        if (retCode.equals("0")) {
            //提交成功
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus subscription so no further CashBean is delivered to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
