/*
 * Lists videos in a vertical RecyclerView fetched from the server once when the screen opens.
 * getDatas asks HttpNet for a page of items, sending page and count as strings. On a result code
 * of "0" it parses the JSON with Gson and installs a new HomeVideoAdapter over the returned items.
 * Any other code leaves the list empty and shows nothing to the user.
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
import com.ch.htcxs.activitys.myActivitys.DriverAddActivity;
import com.ch.htcxs.adpters.homeadpters.HomeVideoAdapter;
import com.ch.htcxs.beans.homebeans.HomeVideoListBean;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;

import java.util.List;

public class Home_video_listActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeImg;
    private RecyclerView mRvMain;
    /**
     * page and num are never changed in this class, so every request asks for page 1 with 20
     * items.
     */
    private int page = 1;
    private int num = 20;
    List<HomeVideoListBean.DataBean.ItemsBean> videos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_video_list);
        setbg.setAndroidNativeLightStatusBarsss(this,true);
        init();
        // Must come after init, since the network callback sets an adapter on mRvMain, which init
        // looks up and gives a layout manager.
        getDatas();
    }

    private void init() {
        closeImg = (ImageView) findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);
        mRvMain = (RecyclerView) findViewById(R.id.rv_main);
        mRvMain.setLayoutManager(new LinearLayoutManager(Home_video_listActivity.this));
    }
    private void getDatas() {
        HttpNet.videos_net(Home_video_listActivity.this, page + "", num + "", new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retJson) {
                if (retCode.equals("0")) {
                    Gson gson = new Gson();
                    HomeVideoListBean homeBean = gson.fromJson(retJson, HomeVideoListBean.class);
                    videos = homeBean.getData().getItems();
                    // A fresh adapter is built for each successful response rather than updating
                    // an existing one, so the list shows exactly the latest returned items.
                    HomeVideoAdapter adapter = new HomeVideoAdapter(Home_video_listActivity.this, videos);
                    mRvMain.setAdapter(adapter);
                }

            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.addImg:
                startActivity(new Intent(Home_video_listActivity.this,DriverAddActivity.class));
                break;
            case R.id.closeImg:
                finish();
                break;
        }
    }
}
