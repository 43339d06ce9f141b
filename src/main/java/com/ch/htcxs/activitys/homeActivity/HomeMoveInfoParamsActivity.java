/*
 * Shows the parameter list of one vehicle. It reads vehicle_id from the launching Intent, asks the
 * server for that vehicle's parameters, and on success fills the RecyclerView with a
 * HomeMoveGridParamsInfoAdapter2 built from the returned list. The close icon simply finishes the
 * screen.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.adpters.homeadpters.HomeMoveGridParamsInfoAdapter2;
import com.ch.htcxs.beans.homebeans.CarParamsBean;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;

import java.util.List;

public class HomeMoveInfoParamsActivity extends BaseActivity {
    private ImageView closeImg;
    private RecyclerView mRvMain;
    private HomeCarInfoBean homeCarInfoBean =new HomeCarInfoBean();
    private String vehicle_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setbg.setAndroidNativeLightStatusBarsss(HomeMoveInfoParamsActivity.this, true);
        setContentView(R.layout.activity_home_move_info_params);
        closeImg = (ImageView) findViewById(R.id.closeImg);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRvMain = (RecyclerView) findViewById(R.id.rv_main);
        // A RecyclerView lays out nothing without a layout manager, so one is set here, before the
        // adapter arrives from the network callback.
        mRvMain.setLayoutManager(new LinearLayoutManager(HomeMoveInfoParamsActivity.this));
        Intent intent = getIntent();
        homeCarInfoBean = (HomeCarInfoBean) intent.getSerializableExtra("params");
        vehicle_id=intent.getStringExtra("vehicle_id");
        // Runs only after vehicle_id has been read from the Intent, because the request is keyed
        // on it.
        getDatas();
    }
    private void getDatas( ) {
        HttpNet.carParams_net(HomeMoveInfoParamsActivity.this, vehicle_id, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retString) {
                // Only retCode "0" builds the list; any other reply leaves the RecyclerView empty.
                // Each success creates a new adapter, replacing any earlier one.
                if (retCode.equals("0")) {
                    Gson gson = new Gson();
                    CarParamsBean carParamsBean = gson.fromJson(retString, CarParamsBean.class);
                    List<CarParamsBean.DataBean.ParamsBean> params = carParamsBean.getData().getParams();
                    HomeMoveGridParamsInfoAdapter2 homeMoveGridParamsInfoAdapter2 = new HomeMoveGridParamsInfoAdapter2(HomeMoveInfoParamsActivity.this, params);
                    mRvMain.setAdapter(homeMoveGridParamsInfoAdapter2);
                    System.out.println("车辆标签=" + retString);
                }
            }
        });
    }

    private void getData(HomeCarInfoBean homeCarInfoBean) {

    }
}
