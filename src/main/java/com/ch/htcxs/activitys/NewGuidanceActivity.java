package com.ch.htcxs.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.adpters.WebBannerAdapterNew;
import com.ch.htcxs.beans.NewGuidanceBean;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.example.library.banner.BannerLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows guide images as a non-auto-playing banner, starting at the item passed in as th_weizhi.
 */
public class NewGuidanceActivity extends BaseActivity implements View.OnClickListener {
    private TextView new_text, num_text, num_textAll;
    private List<String> bannerList;
    private BannerLayout recyclerBanner;
    private ImageView closeImg;
    int th_weizhi = 0;
    List<NewGuidanceBean.DataBean.ItemsBean> th_items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guidance);
        setbg.setAndroidNativeLightStatusBarsss(NewGuidanceActivity.this, false);
        init();
        getData();
    }

    private void init() {
        recyclerBanner = (BannerLayout) findViewById(R.id.recycler);
        // 是否显示指示器
        recyclerBanner.setShowIndicator(false);
        //是否能自动滚动
        recyclerBanner.setAutoPlaying(false);
        bannerList = new ArrayList<>();
        bannerList.clear();
        closeImg = (ImageView) findViewById(R.id.closeImg);
        // 引导文字
        new_text = (TextView) findViewById(R.id.new_text);
        num_text = (TextView) findViewById(R.id.num_text);
        num_textAll = (TextView) findViewById(R.id.num_textAll);
        closeImg.setOnClickListener(this);
    }

    //请求数据
    private void getData() {
        //请求引导页的数据
        HttpNet.guidelines_net(NewGuidanceActivity.this, new NetListener() {
            @Override
            public void getRetCodeString(String messageId, String data) {
                // Only messageId "0" is parsed. Any other code leaves the banner empty.
                if (messageId.equals("0")) {
                    //返回的是json值
                    Gson gson = new Gson();
                    NewGuidanceBean bean = gson.fromJson(data, NewGuidanceBean.class);
                    initPagers(bean);
                }
            }
        });
    }

    private void initPagers(NewGuidanceBean bean) {
        //接收点击的位置
        Intent intent = getIntent();
        // th_weizhi defaults to 0 and must be below the item count, because it is indexed directly
        // below; otherwise, as with no items, the banner stays empty.
        th_weizhi = intent.getIntExtra("th_weizhi", 0);
        if(bean==null || th_weizhi >= bean.getData().getItems().size()){
            return;
        }
        //轮播图数据
        th_items = bean.getData().getItems();
        //添加后面的数据
        for (int m = th_weizhi; m < th_items.size(); m++) {
            bannerList.add(th_items.get(m).getUrl());
        }
        //添加前面的数据
        for (int m = 0; m < th_weizhi; m++) {
            bannerList.add(th_items.get(m).getUrl());
        }
        //设置指示点下的第一描述
        new_text.setText(th_items.get(th_weizhi).getTitle());
        // The counter is 1-based, for example "3" and "/5".
        num_text.setText("" + (th_weizhi + 1));
        num_textAll.setText("/" + th_items.size());
        WebBannerAdapterNew wban = new WebBannerAdapterNew(this, bannerList);
        //广告条数据点击
        wban.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerBanner.setAdapter(wban);
        recyclerBanner.setAutoPlaying(false);
        //指示点滚动
        recyclerBanner.onCurrentSelectListener = onCurrentSelectListener;
    }

    //指示点滚动
    private BannerLayout.OnCurrentSelectListener onCurrentSelectListener = new BannerLayout.OnCurrentSelectListener() {
        @Override
        public void onItemSelect(int position) {
            // This maps the banner position back to the item index (th_weizhi + position) modulo
            // size. With size 5, th_weizhi 3 and position 2, the sum 5 wraps to index 0 and shows
            // "1/5". Only one wrap is handled, so position stays below size.
            if ((th_weizhi + position) >= th_items.size()) {
                Log.e("新手引导", "选择位置：" + (th_weizhi + position - th_items.size()));
                new_text.setText(th_items.get(th_weizhi + position - th_items.size()).getTitle());
                num_text.setText("" + (position + th_weizhi - th_items.size() + 1));
                num_textAll.setText("/" + th_items.size());
            } else {
                Log.e("新手引导", "选择位置：" + (position + th_weizhi));
                new_text.setText(th_items.get(th_weizhi + position).getTitle());
                num_text.setText("" + (position + th_weizhi + 1));
                num_textAll.setText("/" + th_items.size());
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImg://关闭图片
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
