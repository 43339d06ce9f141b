/*
 * Loads guide entries from the server and pages through their images. onCreate binds the views in
 * init, then getData requests the entries with HttpNet.guidelines_net. When the message id is "0",
 * the JSON is parsed with Gson and passed to initPagers. initPagers rotates the image URLs so that
 * the entry at weizhi comes first, then sets the adapter and a selection listener that maps each
 * banner position back to an entry for the title and the counter.
 */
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
 * Shows guide images as a non-auto-playing banner, starting at the item passed in as weizhi.
 */
public class NewGuidanceActivity extends BaseActivity implements View.OnClickListener {
    private TextView new_text, num_text, num_textAll;
    private List<String> bannerList;
    private BannerLayout recyclerBanner;
    private ImageView closeImg;
    /**
     * Index of the entry to open on. initPagers replaces it with the weizhi extra.
     */
    int weizhi = 0;
    /**
     * Stays empty until initPagers stores the server's list; the selection listener reads titles
     * from it.
     */
    List<NewGuidanceBean.DataBean.ItemsBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guidance);
        setbg.setAndroidNativeLightStatusBarsss(NewGuidanceActivity.this, false);
        // init has to run first, because initPagers writes to the text views it binds.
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
                // Any other message id leaves the banner empty.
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
        // weizhi defaults to 0 and must be below the item count, because it is indexed directly
        // below; otherwise, as with no items, the banner stays empty.
        weizhi = intent.getIntExtra("weizhi", 0);
        if(bean==null || weizhi >= bean.getData().getItems().size()){
            return;
        }
        //轮播图数据
        items = bean.getData().getItems();
        //添加后面的数据
        for (int m = weizhi; m < items.size(); m++) {
            // The two loops rotate the URLs. With 4 items and weizhi 1, the order is items 1, 2,
            // 3, 0, so banner position 0 is the entry at weizhi.
            bannerList.add(items.get(m).getUrl());
        }
        //添加前面的数据
        for (int m = 0; m < weizhi; m++) {
            bannerList.add(items.get(m).getUrl());
        }
        //设置指示点下的第一描述
        new_text.setText(items.get(weizhi).getTitle());
        // The counter is 1-based: weizhi 1 shows "2" over "/4".
        num_text.setText("" + (weizhi + 1));
        num_textAll.setText("/" + items.size());
        WebBannerAdapterNew wban = new WebBannerAdapterNew(this, bannerList);
        //广告条数据点击
        wban.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        // The listener field is created with the activity, so it is not null when it is attached
        // below, and it is attached only once items holds the server list.
        recyclerBanner.setAdapter(wban);
        recyclerBanner.setAutoPlaying(false);
        //指示点滚动
        recyclerBanner.onCurrentSelectListener = onCurrentSelectListener;
    }

    //指示点滚动
    private BannerLayout.OnCurrentSelectListener onCurrentSelectListener = new BannerLayout.OnCurrentSelectListener() {
        @Override
        public void onItemSelect(int position) {
            // This maps the banner position back to the item index (weizhi + position) modulo
            // size. With size 5, weizhi 3 and position 2, the sum 5 wraps to index 0 and shows
            // "1/5". Only one wrap is handled, so position stays below size.
            if ((weizhi + position) >= items.size()) {
                Log.e("新手引导", "选择位置：" + (weizhi + position - items.size()));
                new_text.setText(items.get(weizhi + position - items.size()).getTitle());
                num_text.setText("" + (position + weizhi - items.size() + 1));
                num_textAll.setText("/" + items.size());
            } else {
                // Below the wrap, the index is just weizhi + position: with weizhi 1 and position
                // 1, entry 2 is shown as "3".
                Log.e("新手引导", "选择位置：" + (position + weizhi));
                new_text.setText(items.get(weizhi + position).getTitle());
                num_text.setText("" + (position + weizhi + 1));
                num_textAll.setText("/" + items.size());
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
