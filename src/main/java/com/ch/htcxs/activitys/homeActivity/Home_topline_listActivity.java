/*
 * Article list page: on creation it requests the first page of 20 articles through
 * HttpNet.articles_net and, on reply code "0", fills a vertical RecyclerView with
 * HomeToplineListAdapter. The close icon finishes the activity. The reply is handled by an
 * anonymous NetListener created in getData, not by the activity's own getRetCodeString.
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
import com.ch.htcxs.adpters.homeadpters.HomeToplineListAdapter;
import com.ch.htcxs.beans.homebeans.HomeToplineListBean;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Home_topline_listActivity extends BaseActivity implements View.OnClickListener, NetListener {
    private ImageView closeImg;
    private RecyclerView mRvMain;
    /**
     * Fixed at the first page of 20; nothing in this class changes them, so only that page is ever
     * shown.
     */
    private int page = 1;
    private int num = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_topline_list);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        init();
        getData();
    }

    private void init() {
        closeImg = findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);
        mRvMain = findViewById(R.id.rv_main);
        mRvMain.setLayoutManager(new LinearLayoutManager(this));
    }

    List<HomeToplineListBean.DataBean.ItemsBean> mLists = new ArrayList<>();

    /**
     * Called once from onCreate; a reply code other than "0" leaves the list without an adapter,
     * so it stays blank.
     */
    private void getData() {
        HttpNet.articles_net(Home_topline_listActivity.this, String.valueOf(page), String.valueOf(num), new NetListener() {
            @Override
            public void getRetCodeString(String retCodeJson, String retCode) {
                if (retCodeJson.equals("0")) {
                    HomeToplineListBean model = new Gson().fromJson(retCode, HomeToplineListBean.class);
                    // The fetched items replace mLists, and a new adapter built on them is
                    // attached in place of any earlier one.
                    mLists= model.getData().getItems();
                    HomeToplineListAdapter adpters=new HomeToplineListAdapter(Home_topline_listActivity.this,mLists);
                    mRvMain.setAdapter(adpters);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:
                //关闭页面
                finish();
                break;
            case R.id.addImg:
                //添加司机 需页面
                startActivity(new Intent(Home_topline_listActivity.this, DriverAddActivity.class));
                break;
        }
    }

    String imgStr = "https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1574653811&di=5cec646e4dbbcee4e96baa9f826d9813&src=http://img.aiimg.com/uploads/allimg/150720/1-150h01i635.jpg";

    @Override
    public void getRetCodeString(String retCodeJson, String retCode) {
        retCodeJson.equals("0");
    }
}
