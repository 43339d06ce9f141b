/*
 * An Android screen that edits one property-certificate record (owner, address, unit, area, expiry
 * date and image path) and sends it to the server. The record's values arrive as a CashBean over
 * EventBus. They are copied into the String fields and the inputs. Tapping a card image opens a
 * bottom popup that leads to the camera or gallery. A returned photo is compressed and uploaded
 * through HttpNet, and the returned path is passed to HttpNetALiYun; once that call succeeds, the
 * path becomes the record's image. Save reads the inputs back into the fields and submits them,
 * and the activity closes when the submit reply has code "0".
 */
package com.ch.htcxs.activitys.myActivitys;

import android.app.Activity;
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
import com.ch.htcxs.beans.mybeans.CashBean;
import com.ch.htcxs.customs.PopWindow;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.https.net.HttpNetALiYun;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nanchen.compresshelper.CompressHelper;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 这是不动产权证编辑界面
 */
public class Cash_bdcActivity extends BaseActivity implements View.OnClickListener,NetListener {

    /**
     * The popup that was shown last. The tv1 and tv2 clicks dismiss it, so they rely on cardImg1
     * or cardImg2 having opened it first.
     */
    private PopWindow mPopWindow;
    private LinearLayout layouts;
    private ImageView closeImg,cardImg1,cardImg2;
    private TextView saveTV,selectDateTV;
    private ImageView leftTopImg;
    /**
     * Request codes given to ISNav and matched again in onActivityResult. They must differ so that
     * only one result branch runs for a returned photo.
     */
    private int REQUEST_CAMERA_CODE = 1;
    private int REQUEST_LIST_CODE = 2;
    //输入框
    private LastInputEditText nameET,locationET,dyhET,mjET;

    // 需要保存的字段和服务器数据
    private String owner,address,unit,built_up_area,expiry_date,image,id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_bdc);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already in place.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        init();
    }

    private void init() {
        layouts= (LinearLayout) findViewById(R.id.layouts);
        closeImg= (ImageView) findViewById(R.id.closeImg);
        saveTV= (TextView) findViewById(R.id.saveTV);
        cardImg1= (ImageView) findViewById(R.id.cardImg1);
        cardImg2= (ImageView) findViewById(R.id.cardImg2);

        closeImg.setOnClickListener(this);
        saveTV.setOnClickListener(this);
        cardImg1.setOnClickListener(this);
        cardImg2.setOnClickListener(this);
        leftTopImg= (ImageView) findViewById(R.id.leftTopImg);
        nameET= (LastInputEditText) findViewById(R.id.nameET);
        locationET= (LastInputEditText) findViewById(R.id.locationET);
        dyhET= (LastInputEditText) findViewById(R.id.dyhET);
        mjET= (LastInputEditText) findViewById(R.id.mjET);
        selectDateTV= (TextView) findViewById(R.id.selectDateTV);
        selectDateTV.setOnClickListener(this);

        // The field and the input both start as 杭州, so a save with no incoming event still sends
        // that address. An event replaces both.
        address="杭州";
        locationET.setText("杭州");
    }

    // event bus的消息接收处理方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CashBean cashBean) {
        // ThreadMode.MAIN delivers this on the UI thread, so the views can be set directly. Every
        // line reads getData().getHouses(), so both must be non-null.
        Log.d("eventbus", "eventbus==Cash_bdcActivity=:" + cashBean.getData().getHouses().getStatus());

        id=cashBean.getData().getHouses().getId();
        owner=cashBean.getData().getHouses().getOwner();
        address=cashBean.getData().getHouses().getAddress();
        unit=cashBean.getData().getHouses().getUnit();
        built_up_area=cashBean.getData().getHouses().getBuilt_up_area();
        expiry_date=cashBean.getData().getHouses().getExpiry_date();
        image=cashBean.getData().getHouses().getImage();

        nameET.setText(cashBean.getData().getHouses().getOwner());
        dyhET.setText(cashBean.getData().getHouses().getUnit());
        mjET.setText(cashBean.getData().getHouses().getBuilt_up_area());
        // An empty expiry date shows the placeholder 暂无信息. For example, a date of "" shows 暂无信息,
        // and getData then skips the placeholder and keeps expiry_date as "".
        selectDateTV.setText(cashBean.getData().getHouses().getExpiry_date().equals("")?"暂无信息":cashBean.getData().getHouses().getExpiry_date());
        locationET.setText(cashBean.getData().getHouses().getAddress());

        // The corner image is hidden when the record already has an image path. It is shown for a
        // null or empty path.
        if (cashBean.getData().getHouses().getImage() != null &&
                cashBean.getData().getHouses().getImage().length() > 0) {
            leftTopImg.setVisibility(View.GONE);
        } else {
            leftTopImg.setVisibility(View.VISIBLE);
        }

        RequestOptions options = new RequestOptions();
        //圆角半径
        options.transforms(new RoundedCorners(20));
        Glide.with(Cash_bdcActivity.this).load(cashBean.getData().getHouses().getImage()).apply(options).into(cardImg1);
    }


    /**
     * 时间选择器
     */
    public void onYearMonthDayPicker() {
        // The picker allows 1900-01-01 to 2100-01-01 and always opens at 2020-01-01, whatever date
        // is currently shown.
        final DatePicker picker = new DatePicker(this);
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
                // The label and the field get the same year-month-day text. getData reads the
                // label again anyway, so the label's text is the one submitted.
                selectDateTV.setText(year + "-" + month + "-" + day);
                expiry_date=year + "-" + month + "-" + day;
            }
        });

        // The wheel callbacks do nothing. Only a confirmed pick changes state.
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
     * 压缩图片并上传
     */
    private void dataImg(String imgurlPHP){
        try {
            // If compression throws, imgurlPHP keeps the original path, and the uncompressed file
            // is uploaded instead.
            File newFile = new File(imgurlPHP);
            // Scales the image to fit within 720x960 as an 80% JPEG in the app's own cache directory.
            // The file name is fixed, so each new photo overwrites the previous thumbnail.
            File thumb = new CompressHelper.Builder(this)
                    .setMaxWidth(720f)
                    .setMaxHeight(960f)
                    .setQuality(80)
                    .setFileName("imgname")
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(getCacheDir().getAbsolutePath())
                    .build()
                    .compressToFile(newFile);
            imgurlPHP=thumb.getPath();
        } catch (Exception e){
            System.out.println("cash_bdc_图片压缩异常="+e);
        }
        // Only code "0" continues. The server path is read from data.path in the reply and passed
        // on with type 1. Any other code ends the flow quietly, and the image stays unchanged.
        HttpNet.imgUpload_net(this, imgurlPHP, new NetListener() {
            @Override
            public void getRetCodeString(String code, String str) {
                if (code.equals("0")) {
                    JsonParser jsonParsers = new JsonParser();
                    JsonObject objectNews = jsonParsers.parse(str).getAsJsonObject();
                    String imgStr = objectNews.get("data").getAsJsonObject().get("path").getAsString();
                    aliyundataImg(imgStr,1);

                }
            }
        });

    }

    /**
     * type is passed through unchanged; the only caller in this class passes 1.
     */
    private void aliyundataImg(final String imgStr,int type) {
        HttpNetALiYun.aliyun_sfz_1_net(this, imgStr, type, new Callback() {
            // A network failure does nothing, so image and cardImg1 keep their previous values.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On an unsuccessful status the response is closed and an exception is thrown
                // before the Handler post, so image is not updated.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException(response + "");
                }
                // This runs on OkHttp's worker thread, and the reply body is only logged. The
                // value stored afterwards is imgStr, the uploaded path, not anything read from
                // this reply.
                final String jsonStr = response.body().string();
                System.out.println("身份证识别信息~~~" + jsonStr);
                // Views may only be touched on the main thread, so the update is posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed while recognition ran; no image is loaded for it then.
                        if (isDestroyed()) return;
                        image=imgStr;
                        Glide.with(Cash_bdcActivity.this).load(image).into(cardImg1);
                    }
                });
            }
        });
    }

    /**
     * 不动产权证添加参数的保存的方法
     */
    private void getData() {
        // The three text inputs and the address are trimmed. id and image are never read from the
        // screen. The submit result comes back to this activity's getRetCodeString, because it
        // passes itself as the listener.
        owner=nameET.getText().toString().trim();
        unit=dyhET.getText().toString().trim();
        built_up_area=mjET.getText().toString().trim();
        // The date is read back from the label, so it is whatever the picker or the event last
        // wrote there; the "暂无信息" placeholder keeps the record's date.
        if (!selectDateTV.getText().toString().trim().equals("暂无信息")) {
            expiry_date=selectDateTV.getText().toString().trim();
        }
        address=locationET.getText().toString().trim();
        HttpNet.houseSubmit_net(this, owner, address, unit, built_up_area, expiry_date, image, id, this);
    }


    /**
     * The camera result is cropped to a 1:1 image of 200x200. The path comes back in
     * onActivityResult under REQUEST_CAMERA_CODE.
     */
    private void selectImg1() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .cropSize(1, 1, 200, 200)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }

    /**
     * The gallery picker runs in single-select mode, with the same 1:1, 200x200 crop. Its result
     * is a list read under REQUEST_LIST_CODE.
     */
    private void selectImg2() {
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
                .cropSize(1, 1, 200, 200)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);//底部图片资源选择
    }



    @Override
    public void onClick(View v) {
        // Both card images open the same popup. Every upload path writes image and cardImg1 only,
        // so a photo picked from cardImg2 also replaces the image shown in cardImg1.
        switch (v.getId()) {
            case R.id.closeImg:
                this.finish();
                break;
            case R.id.saveTV:
                getData();//提交表单数据
                break;
            case R.id.cardImg1://不动产权证正面
                // The popup receives this activity as its click listener, so its tv1 and tv2
                // buttons come back into this switch.
                mPopWindow = new PopWindow(Cash_bdcActivity.this, this);
                mPopWindow.showAtLocation(layouts, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                // The window is dimmed to 60% while the popup is open. The dismiss listener sets
                // it back to full opacity.
                lp1.alpha = 0.6f;
                getWindow().setAttributes(lp1);
                //添加pop窗口关闭事件
                mPopWindow.setOnDismissListener(new popupDismissListen1());
                break;
            case R.id.cardImg2://不动产权证反面
                mPopWindow = new PopWindow(Cash_bdcActivity.this, this);
                mPopWindow.showAtLocation(layouts, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.alpha = 0.6f;
                getWindow().setAttributes(lp2);
                //添加pop窗口关闭事件
                mPopWindow.setOnDismissListener(new popupDismissListen2());
                break;
            case R.id.selectDateTV:
                onYearMonthDayPicker();
                break;
            case R.id.tv1:
                selectImg1();
                // The picker is started before the popup closes. Dismissing the popup fires the
                // listener that restores the window alpha.
                mPopWindow.dismiss();//影藏底部弹出框
                break;
            case R.id.tv2:
                selectImg2();
                mPopWindow.dismiss();//影藏底部弹出框
                break;
        }


    }

    //pop关闭时恢复背景透明度
    class popupDismissListen1 implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams lpz = getWindow().getAttributes();
            lpz.alpha = 1f;
            getWindow().setAttributes(lpz);

        }
    }
    /**
     * Same restore as popupDismissListen1, used for the cardImg2 popup.
     */
    class popupDismissListen2 implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams lpz = getWindow().getAttributes();
            lpz.alpha = 1f;
            getWindow().setAttributes(lpz);
        }
    }


    // 接收拍摄照片和选择图片返回结果的onActivityResult()回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns a single path under "result", while the gallery returns an ArrayList
        // under the same key. That is why the two branches read the key differently.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String path = data.getStringExtra("result");
                dataImg(path);
            }
        }
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> resultList = data.getStringArrayListExtra("result");
                // Each path is compressed and uploaded on its own. Replies can arrive in any
                // order, and the last one to finish sets image.
                for (String str : resultList) {
                    dataImg(str);
                }

            }
        }
    }


    @Override
    public void getRetCodeString(String code, String str) {
        // Only code "0" closes the screen. Any other code leaves the form open with its inputs
        // unchanged. This listener serves only the submit call, because dataImg uses its own
        // listener.
        if (code.equals("0")) {
            this.finish();//关闭Activity
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate. Upload callbacks still pending check
        // isDestroyed before touching views.
        EventBus.getDefault().unregister(this);
    }
}
