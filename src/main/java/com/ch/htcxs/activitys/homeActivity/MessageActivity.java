/*
 * Shows a list of messages from the server, with a placeholder text when there are none. onCreate
 * runs init before getData because the network callback writes to noDataTV and mRvMain, which init
 * looks up. On result code "0" the JSON is parsed with Gson, the items replace mList, the
 * placeholder is toggled by the item count, and a new HomeMessageAdapter is set. Any other code
 * changes nothing on screen.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.myActivitys.DriverAddActivity;
import com.ch.htcxs.adpters.homeadpters.HomeMessageAdapter;
import com.ch.htcxs.beans.homebeans.HomeMessageBean;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeImg;
    private RecyclerView mRvMain;
    /**
     * Starts as an empty list and is replaced wholesale by the parsed items, never appended to.
     */
    List<HomeMessageBean.DataBean.ItemsBean> mList = new ArrayList<>();
    private TextView noDataTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        init();
        getData();
    }

    private void init() {
        noDataTV=findViewById(R.id.noDataTV);
        closeImg = (ImageView) findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);
        mRvMain = (RecyclerView) findViewById(R.id.rv_main);
        mRvMain.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
    }

    private void getData() {
        HttpNet.messages_net(this, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retJson) {
                if (retCode.equals("0")) {
                    Gson gson = new Gson();
                    HomeMessageBean messageBean = gson.fromJson(retJson, HomeMessageBean.class);
                    mList = messageBean.getData().getItems();
                    // For example, 3 items hide the placeholder, while 0 items show it; an adapter
                    // over the empty list is still set either way.
                    if (mList.size() > 0) {
                        noDataTV.setVisibility(View.GONE);
                    } else {
                        noDataTV.setVisibility(View.VISIBLE);
                    }
                    HomeMessageAdapter adapte = new HomeMessageAdapter(MessageActivity.this, mList);

                    mRvMain.setAdapter(adapte);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addImg:
                startActivity(new Intent(MessageActivity.this, DriverAddActivity.class));
                break;
            case R.id.closeImg:
                finish();
                break;
        }
    }
}
