/*
 * Shows the review status of five kinds of document that can reduce a deposit, and opens a
 * separate screen for each kind. Each time the screen resumes, it fetches the page data, parses it
 * with Gson into a CashBean, and writes each status into its TextView. An empty status is shown as
 * a placeholder instead. When the screen stops, the most recently parsed bean is posted on the
 * default EventBus. init must run in onCreate before any callback, because the click handler and
 * the network callback both use the views it looks up.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.beans.mybeans.CashBean;
import com.ch.htcxs.customs.PopupDialog_yj;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 押金
 */
public class CashActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeImg;
    private TextView infoTV;

    private LinearLayout identityLayout;
    private LinearLayout jszLayout;
    private LinearLayout xlzLayout;
    private LinearLayout bdcLayout;
    private LinearLayout clinfoLayout;

    private TextView id_card_statusTV;
    private TextView school_qualifications_statusTV;
    private TextView driving_licence_statusTV;
    private TextView houses_statusTV;
    private TextView cars_statusTV;
    /**
     * The last successfully parsed response. It is null until the first fetch with code "0"
     * succeeds, and each later successful fetch replaces it.
     */
    private CashBean mCashBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        // init runs after setContentView because findViewById can only find views once the layout
        // has been inflated.
        init();
    }

    private void init() {
        closeImg = (ImageView) findViewById(R.id.closeImg);
        infoTV = (TextView) findViewById(R.id.infoTV);
        identityLayout = (LinearLayout) findViewById(R.id.identityLayout);
        jszLayout = (LinearLayout) findViewById(R.id.jszLayout);
        xlzLayout = (LinearLayout) findViewById(R.id.xlzLayout);
        bdcLayout = (LinearLayout) findViewById(R.id.bdcLayout);
        clinfoLayout = (LinearLayout) findViewById(R.id.clinfoLayout);
        id_card_statusTV = (TextView) findViewById(R.id.id_card_statusTV);
        school_qualifications_statusTV = (TextView) findViewById(R.id.school_qualifications_statusTV);
        driving_licence_statusTV = (TextView) findViewById(R.id.driving_licence_statusTV);
        houses_statusTV = (TextView) findViewById(R.id.houses_statusTV);
        cars_statusTV = (TextView) findViewById(R.id.cars_statusTV);

        closeImg.setOnClickListener(this);
        infoTV.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        jszLayout.setOnClickListener(this);
        xlzLayout.setOnClickListener(this);
        bdcLayout.setOnClickListener(this);
        clinfoLayout.setOnClickListener(this);


    }

    private void getData() {
        // Only a retCode of "0" leads to parsing and display. Any other code leaves both the
        // previous texts and the previous bean untouched.
        HttpNet.depositReductionPage_net(this, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retJsonDatas) {
                if (retCode.equals("0")) {
                    mCashBean = new Gson().fromJson(retJsonDatas, CashBean.class);
                    // Each status line shows the server's status text followed by two spaces. If
                    // the status is empty it shows the placeholder instead, so an empty status
                    // becomes "未上传  ".
                    id_card_statusTV.setText(mCashBean.getData().getId_card().getStatus().equals("") ? "未上传" + "  " : mCashBean.getData().getId_card().getStatus() + "  ");
                    school_qualifications_statusTV.setText(mCashBean.getData().getSchool_qualifications().getStatus().equals("") ? "未上传" + "  " : mCashBean.getData().getSchool_qualifications().getStatus() + "  ");
                    driving_licence_statusTV.setText(mCashBean.getData().getDriving_licence().getStatus().equals("") ? "未上传" + "  " : mCashBean.getData().getDriving_licence().getStatus() + "  ");
                    houses_statusTV.setText(mCashBean.getData().getHouses().getStatus().equals("") ? "未上传" + "  " : mCashBean.getData().getHouses().getStatus() + "  ");
                    cars_statusTV.setText(mCashBean.getData().getCars().getStatus().equals("") ? "未上传" + "  " : mCashBean.getData().getCars().getStatus() + "  ");


                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, rather than once in onCreate, repeats the request every time the user
        // comes back from one of the upload screens opened in onClick, so the statuses shown are
        // refreshed.
        getData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nothing is posted until at least one fetch has succeeded. After that, every stop posts
        // the latest bean again, even if it has not changed.
        if (mCashBean != null) {
            EventBus.getDefault().post(mCashBean);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.infoTV:
                // The reduction rules are fixed text built here, not loaded from the server. They
                // are shown in a dialog titled 减免规则, and the dialog's meaning of the empty
                // strings, nulls and flags is decided by PopupDialog_yj.
                String str = "身份证、学籍信息、驾照有一项-5%，" + "两 项-8%，" + "三项-10%。 " + "\n" +
                        "车辆信息：有一辆-5%，之后每辆-2%， " +"至多10%。 "
                        + "\n" + "房产证信息：有一套房-10%，之后每套 3%，至多15% " + "\n" + "每次成功租车，且订单无运营中心标记异 "
                        + "常的，第一次租车-10%，之后每次-5 %，至多-20%。";

                PopupDialog_yj.create(CashActivity.this, "减免规则", str, "", null,  "", null,
                        true,true, false).show();

                break;
            // Each document row opens its own screen. This activity does not use that screen's
            // result directly and sees changes only through the next fetch in onResume.
            case R.id.identityLayout:
                startActivity(new Intent(this, Cash_sfzActivity.class));
                break;
            case R.id.jszLayout:
                startActivity(new Intent(this, Cash_jszActivity.class));
                break;
            case R.id.xlzLayout:
                startActivity(new Intent(this, Cash_xlzActivity.class));
                break;
            case R.id.bdcLayout:
                startActivity(new Intent(this, Cash_bdcActivity.class));
                break;
            case R.id.clinfoLayout:
                startActivity(new Intent(this, Cash_clinfoActivity.class));
                break;
        }

    }
}
