/*
 * Lists drivers fetched from the server in a RecyclerView, and the add button opens
 * DriverAddActivity. Loading happens in onResume, so the list is fetched on first display and
 * again whenever the user returns from adding a driver.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.adpters.myadpters.DriverListAdapter;
import com.ch.htcxs.beans.mybeans.DriverInfoListBean;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/*司机列表*/
public class DriverActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeImg;
    private ImageView addImg;
    private RecyclerView mRvMain;
    /**
     * These values are never changed in this class, so each load asks for page 1 with 20 items.
     */
    int page = 1, num = 20;
    List<DriverInfoListBean.DataBean.ItemsBean> mList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver);

        setbg.setAndroidNativeLightStatusBarsss(this, true);
        init();
    }

    //region 控件
    /*初始化*/
    private void init() {
        closeImg = (ImageView) findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);

        addImg = (ImageView) findViewById(R.id.addImg);
        addImg.setOnClickListener(this);

        mRvMain = (RecyclerView) findViewById(R.id.rv_main);
        mRvMain.setLayoutManager(new LinearLayoutManager(this));
    }
    //endregion

    private void getDatas() {
        HttpNet.drivers_net(this, String.valueOf(page), String.valueOf(num), new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retData) {
                // On code "0" the list is replaced and a new adapter is set, so repeated loads do
                // not append; other codes leave the previous list showing.
                if (retCode.equals("0")) {/*刷新司机列表*/
                    DriverInfoListBean driverInfoListBean = new Gson().fromJson(retData, DriverInfoListBean.class);
                    mList = driverInfoListBean.getData().getItems();
                    DriverListAdapter driverListAdapter = new DriverListAdapter(DriverActivity.this, mList);
                    mRvMain.setAdapter(driverListAdapter);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDatas();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:/*退出*/
                finish();
                break;
            case R.id.addImg:
                // The new screen finishes on a successful add, and this activity's onResume then
                // reloads the list.
                startActivity(new Intent(this, DriverAddActivity.class));
                break;

        }
    }
}
