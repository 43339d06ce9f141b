/*
 * Shows and edits the signed-in user's profile: nickname, sex, birthday and avatar. onCreate wires
 * the views and, only when a non-empty token is stored, loads the profile from the server into
 * both the text views and the fields mName, mSex, mDate and mHeadStr. Edits go back into those
 * fields: the avatar through MyHeadActivity and an upload, the nickname through
 * UpdateNickNameActivity, sex through a radio dialog and birthday through a date picker overlay.
 * Nothing is saved to the server until the close icon calls dataSave, which sends the four fields
 * and closes the page; logout and account deletion both clear the stored login and open
 * LoginActivity.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.LoginActivity;
import com.ch.htcxs.beans.mybeans.InfoBean;
import com.ch.htcxs.customs.PopRadioDialog;
import com.ch.htcxs.customs.PopupDialog;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;

/**
 * 用户个人资料页
 */
public class InfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView sexTV, closeTV, okTV;
    private LinearLayout sexLayout, birthdayLayout, dogLayout, zxLayout;
    //生日
    private DatePicker picker;
    private ImageView closeImg, headImg;
    private LinearLayout headLayout, nickNameLayout; //我的头像和昵称
    private TextView birthdayTV;  //生日
    private TextView nameTV;  //昵称
    private TextView outLoginTV;
    //头像string
    private String mHeadStr;
    private String mSex;
    private String mName;
    private String mDate;

    /**
     * Its change listener keeps selectYMD up to date while the user scrolls; the date is applied
     * to the profile only when okTV is tapped.
     */
    private DatePicker date_picker1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        init(); //初始化
        //检查是否有保存的用户登录信息
        if (SharedPreferenceUtils.getLoginSp(this).getToken() != null && !SharedPreferenceUtils.getLoginSp(this).getToken().equals("")) {
            //有token登录过
            getData();
        }
    }


    private void init() {
        //初始化控件

        date_picker1 = findViewById(R.id.date_picker1);

        dogLayout = findViewById(R.id.dogLayout);
        closeTV = findViewById(R.id.closeTV);
        zxLayout = findViewById(R.id.zxLayout);
        okTV = findViewById(R.id.okTV);
        headLayout = findViewById(R.id.headLayout);
        nickNameLayout = findViewById(R.id.nickNameLayout);
        birthdayLayout = findViewById(R.id.birthdayLayout);
        sexLayout = findViewById(R.id.sexLayout);
        birthdayTV = findViewById(R.id.birthdayTV);

        closeImg = findViewById(R.id.closeImg);

        outLoginTV = findViewById(R.id.outLoginTV);

        headImg = findViewById(R.id.headImg);
        nameTV = findViewById(R.id.nameTV);  //昵称
        sexTV = findViewById(R.id.sexTV);

        //设置点击事件
        headLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        outLoginTV.setOnClickListener(this);
        dogLayout.setOnClickListener(this);
        closeTV.setOnClickListener(this);
        zxLayout.setOnClickListener(this);
        okTV.setOnClickListener(this);


        // Months are zero-based, so (2020, 0, 1) opens on 1 January 2020, matching the start value
        // of selectYMD. The listener builds selectYMD without zero padding: scrolling to 5 March
        // 2020 gives monthOfYear 2, stored as "2020-3-5".
        date_picker1.init(2020, 0, 1, new DatePicker.OnDateChangedListener() {

            @Override

            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                //monthOfYear 少一个月份

                selectYMD = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

            }

        });

        /**
         * 设置选择器中间线颜色
         */
        Resources system = Resources.getSystem();
        // Looks up the framework's own ids for the month, day and year spinners inside the
        // DatePicker, taken from the system resources rather than the app's R, so their dividers
        // can be recoloured.
        int monthId = system.getIdentifier("month", "id", "android");
        int dayId = system.getIdentifier("day", "id", "android");
        int yearId = system.getIdentifier("year", "id", "android");
        NumberPicker monthPicker = date_picker1.findViewById(monthId);
        NumberPicker dayPicker = date_picker1.findViewById(dayId);
        NumberPicker yearPicker = date_picker1.findViewById(yearId);
        setNumberPickerDivider(monthPicker);
        setNumberPickerDivider(dayPicker);
        setNumberPickerDivider(yearPicker);


    }

    //通过反射设置日期选择器中间分割线的颜色
    private void setNumberPickerDivider(NumberPicker numberPicker) {
        int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                // Replaces the private mSelectionDivider drawable with a solid blue one and
                // redraws the picker. If the field is absent or cannot be written, the exception
                // is logged as a warning and the picker keeps its default divider.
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
     * Last date scrolled to; it starts equal to the picker's initial date, so tapping okTV without
     * scrolling stores "2020-01-01".
     */
    private String selectYMD = "2020-01-01";

    //获取个人信息
    private void getData() {
        // On retCode "0" the reply is parsed as InfoBean and each value goes both to its view and
        // to the matching field, so dataSave later resends values the user did not touch. On any
        // other code the views and fields are left as they were.
        HttpNet.infos_net(this, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retMsg) {
                if (retCode.equals("0")) {
                    InfoBean data = new Gson().fromJson(retMsg, InfoBean.class);
                    nameTV.setText(data.getData().getInfos().getNickname());
                    mName = data.getData().getInfos().getNickname();
                    sexTV.setText(data.getData().getInfos().getSex());
                    mSex = data.getData().getInfos().getSex();
                    birthdayTV.setText(data.getData().getInfos().getBirthday());
                    mDate = data.getData().getInfos().getBirthday();
                    // The dark text colour is set only when the sex is one of these two values;
                    // any other text keeps the colour from the layout.
                    if (sexTV.getText().toString().equals("男") || sexTV.getText().toString().equals("女")) {
                        sexTV.setTextColor(getResources().getColor(R.color.colorBlack282828));
                    }
                    //设置头像
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.my_head);
                    Glide.with(InfoActivity.this).load(data.getData().getInfos().getCover()).apply(requestOptions).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
                    // mHeadStr holds the server cover here. A picked picture replaces it only
                    // once its upload answers with the new server path.
                    mHeadStr = data.getData().getInfos().getCover();
                }
            }
        });
    }

    //注销
    private void getDatazx() {
        // Asks the server to delete the account. Only on retCode "0" is the stored login removed,
        // LoginActivity opened and this page finished, so going back does not return here.
        HttpNet.deleteSelf_net(this, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retMsg) {
                if (retCode.equals("0")) {
                    //清除个人信息
                    SharedPreferenceUtils.deleteLoginSp(InfoActivity.this);
                    Intent intent = new Intent(InfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    //上传头像
    private void dataImg(String imgPath) {
        // Uploads the picked image file; on success the reply's data object must hold a string
        // path.
        HttpNet.imgUpload_net(this, imgPath, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retMsg) {
                if (retCode.equals("0")) {
                    //上传成功
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(retMsg).getAsJsonObject();
                    JsonObject jsonObject2 = jsonObject.get("data").getAsJsonObject();
                    // On success mHeadStr takes the server path from data.path. dataSave sends
                    // whatever mHeadStr holds when it runs.
                    mHeadStr = jsonObject2.get("path").getAsString();
                }
            }
        });

    }


    //保存信息
    private void dataSave() {
        // Sends all four fields as they stand, including any that were never loaded or edited. The
        // page finishes on any answer, whatever the retCode, so a failed save still closes it.
        HttpNet.infosEdit_net(this, mHeadStr, mName, mSex, mDate, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retMsg) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferenceUtils.getLoginSp(this).getToken();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 66 is the request code used to open MyHeadActivity. Only the request code is checked,
        // not the result code. data is null when that page closes without setting a result, and
        // then nothing changes.
        if (requestCode == 66) {

            if (data != null) {
                String mHead = data.getStringExtra("returnImg");
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.my_head);
                Glide.with(this).load(mHead).apply(requestOptions).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
                // The local path is shown right away, and dataImg then uploads it; mHeadStr keeps
                // the server cover until the upload answers with the new server path.
                dataImg(mHead);
                Log.e("选择的图片路径:", data.getStringExtra("returnImg"));
            }
        }
        // 67 is the nickname editor; its returnName replaces both the label and mName, which
        // dataSave sends later.
        if (requestCode == 67) {
            if (data != null) {
                //获得新的名字
                mName = data.getStringExtra("returnName");
                nameTV.setText(mName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headLayout:
                //我的头像
                Intent intent = new Intent(this, MyHeadActivity.class);
                //传过去当前头像地址
                intent.putExtra("mHeadStr", mHeadStr);
                startActivityForResult(intent, 66);
                break;
            case R.id.nickNameLayout:
                //昵称
                Intent intent1 = new Intent(this, UpdateNickNameActivity.class);
                // The visible label text, trimmed, is passed rather than mName.
                intent1.putExtra("nickName", nameTV.getText().toString().trim());
                startActivityForResult(intent1, 67);

                break;
            case R.id.birthdayLayout:
                //生日
                dogLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.sexLayout:
                //性别
                PopRadioDialog.create
                        (this,
                                "",
                                "",
                                "确定",
                                positiveClickListener,
                                "取消",
                                null,
                                true,
                                true,
                                true,
                                mSex)
                        .show();
                break;
            case R.id.closeImg:
                //返回上一页
                dataSave(); //保存信息
                break;
            case R.id.outLoginTV:
                //退出登录
                PopupDialog.create(this, "退出登录", "确定退出登录吗?", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //页面跳转登录
                        //清除登录信息
                        SharedPreferenceUtils.deleteLoginSp(InfoActivity.this);
                        Intent intent = new Intent(InfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, "取消", null, true, true, false).show();
                break;
            // Tapping the overlay or the close text hides the picker without applying the date.
            // selectYMD still keeps the last scrolled value.
            case R.id.closeTV:
            case R.id.dogLayout:
                dogLayout.setVisibility(View.GONE);
                break;
            case R.id.zxLayout:
                //注销
                PopupDialog.create(this, "提示", "注销会清除该账号数据并且无法恢复,确认注销该账号吗?", "确定", zxPositiveClickListener, "取消", null, true, true, false).show();
                break;
            case R.id.okTV:
                //确定
                //修改生日成功
                birthdayTV.setText(selectYMD);
                mDate = selectYMD;
                dogLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs on the dialog's confirm button. Both the label and mSex take the static value, then the
     * same colour rule as in getData applies.
     */
    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //选中的内容在PopRadioDialog类中  PopRadioDialog.sexStr
            sexTV.setText(PopRadioDialog.sexStr);
            mSex = PopRadioDialog.sexStr;
            if (sexTV.getText().toString().equals("男") || sexTV.getText().toString().equals("女")) {
                sexTV.setTextColor(getResources().getColor(R.color.colorBlack282828));
            }
        }
    };
    /**
     * Runs only after the user confirms the deletion prompt.
     */
    private View.OnClickListener zxPositiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //请求注销
            getDatazx();
        }
    };

    public void onYearMonthDayPicker() {
    }


}
