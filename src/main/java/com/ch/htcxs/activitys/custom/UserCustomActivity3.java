/*
 * Second step of a custom car request: reads the city and trip dates passed in, downloads the list
 * of usage scenes, and shows each scene as a radio button in selectRadioGroup. Tapping a scene, or
 * tapping submit after choosing a scene or typing a description, sends city, dates, scene and the
 * typed text on to UserCustomActivity4. The header restyles itself as the scroll view moves. init
 * must run before getData because the network callback adds buttons to selectRadioGroup and reads
 * infoET.
 */
package com.ch.htcxs.activitys.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.beans.homebeans.HomeCustomItemBean;
import com.ch.htcxs.customs.ObservableScrollView;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.interfaceListener.ScrollViewListeners;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UserCustomActivity3 extends BaseActivity implements View.OnClickListener, ScrollViewListeners {
    private ImageView closeImg;
    private TextView submitTV, titleTV;

    private String cityStr;
    /**
     * Starts empty so the submit check can tell that no scene has been picked; it is set only when
     * a scene button is tapped and is never reset.
     */
    private String sceneStr = "";
    private String startDateStr, endDateStr;
    private RadioGroup selectRadioGroup;
    private LinearLayout topLayout;
    private ObservableScrollView mScrollview;
    private LastInputEditText infoET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_custom3);
        init();
        getData();
    }

    /**
     * The "cityStr", "startDate" and "endDate" extras are stored as given, so any the caller left
     * out are null.
     */
    private void init() {
        Intent intent = getIntent();
        cityStr = intent.getStringExtra("cityStr");
        startDateStr = intent.getStringExtra("startDate");
        endDateStr = intent.getStringExtra("endDate");

        selectRadioGroup = findViewById(R.id.selectRadioGroup);

        mScrollview = findViewById(R.id.mScrollview);

        infoET = findViewById(R.id.infoET);

        closeImg = findViewById(R.id.closeImg);
        submitTV = findViewById(R.id.submitTV);

        topLayout = findViewById(R.id.topLayout);
        titleTV = findViewById(R.id.titleTV);

        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        mScrollview.setScrollViewListener(this);
    }

    /**
     * Stays empty until a successful response replaces it with the server's scene list.
     */
    List<String> list = new ArrayList<>();

    private void getData() {
        HttpNet.customCarItems_net(this, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String err) {
                // Only a "0" code builds buttons; any other code leaves the group empty without a
                // message.
                if (retCode.equals("0")) {
                    // On success the second argument holds the JSON body, which is mapped onto
                    // HomeCustomItemBean to reach data.scene.
                    HomeCustomItemBean bean = new Gson().fromJson(err, HomeCustomItemBean.class);
                    list = bean.getData().getScene();
                    for (int i = 0; i < list.size(); i++) {
                        View radiobuttoOneView = (View) LayoutInflater.from(UserCustomActivity3.this).inflate(R.layout.item_custom_radio_one, null);
                        // Ids count up from 60, so each added button has its own id for the
                        // RadioGroup to track which one is checked; three scenes get 60, 61 and
                        // 62.
                        radiobuttoOneView.setId(i + 60);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(20, 20, 20, 20);
                        radiobuttoOneView.setLayoutParams(layoutParams);
                        // The inflated layout's root must be a RadioButton, or this cast throws
                        // ClassCastException.
                        RadioButton radioButton = (RadioButton) radiobuttoOneView;
                        radioButton.setText(list.get(i));
                        // Choosing a scene moves on at once instead of waiting for submit, and
                        // passes the scene text along with whatever is in infoET.
                        radiobuttoOneView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                ((RadioButton) radiobuttoOneView).setChecked(true);
                                sceneStr = ((RadioButton) radiobuttoOneView).getText().toString();
                                Intent intent3 = new Intent(UserCustomActivity3.this, UserCustomActivity4.class);
                                intent3.putExtra("cityStr", cityStr);
                                intent3.putExtra("sceneStr", sceneStr);
                                intent3.putExtra("startDate", startDateStr);
                                intent3.putExtra("endDate", endDateStr);
                                intent3.putExtra("infoStr", infoET.getText().toString().trim());
                                startActivity(intent3);
                                // Clearing the description after launching means that on return
                                // the submit check rests only on the remembered sceneStr.
                                infoET.setText("");
                                infoET.clearFocus();
                            }
                        });
                        selectRadioGroup.addView(radioButton);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.submitTV:
                // Either a chosen scene or a non-empty trimmed description lets the user continue;
                // with both empty a toast asks the user to choose or describe a usage scene and
                // nothing is launched.
                if (sceneStr.equals("") && infoET.getText().toString().trim().equals("")) {
                    ToastUtils.showLong("请选择或描述您的用车场景");
                    return;
                }
                Intent intent3 = new Intent(UserCustomActivity3.this, UserCustomActivity4.class);
                intent3.putExtra("cityStr", cityStr);
                intent3.putExtra("sceneStr", sceneStr);
                intent3.putExtra("startDate", startDateStr);
                intent3.putExtra("endDate", endDateStr);
                intent3.putExtra("infoStr", infoET.getText().toString().trim());
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (scrollView == mScrollview) {
            // Offsets from 201 to 499 give the white header with dark title and close icon;
            // offsets from 1 to 200 give the translucent one with white title and icon. An offset
            // of 0 or of 500 and above changes nothing and keeps the last style, so a fling from
            // 150 straight to 520 stays translucent.
            if (y > 200 && y < 500) {
                topLayout.setBackgroundColor(getResources().getColor(R.color.white));
                titleTV.setTextColor(getResources().getColor(R.color.colorBlack333333));
                closeImg.setImageDrawable(getResources().getDrawable(R.drawable.closeimg));
                setbg.setAndroidNativeLightStatusBarsss(this, true);
            }
            if (y > 0 && y <= 200) {
                topLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
                titleTV.setTextColor(getResources().getColor(R.color.white));
                closeImg.setImageDrawable(getResources().getDrawable(R.drawable.break_white));
                setbg.setAndroidNativeLightStatusBarsss(this, false);
            }
            System.out.println("打印====oldy==" + oldy);
            System.out.println("打印===y===" + y);
        }
    }
}
