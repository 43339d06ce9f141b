/*
 * Lists chartered-car offers and forwards the chosen one to HomeSubstituteInfoActivity. The list
 * is fetched again on every onResume, replacing the adapter, the count and the shared list field.
 * The current selection arrives as an EventBus event that sets position. Submit reads list at
 * position, opens the detail screen, and posts the list on the bus. Registration happens in
 * onCreate and is undone in onDestroy. A scroll listener switches the header between translucent
 * and white styles depending on how far the page has scrolled.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.adpters.homeadpters.HomeSubstituteAdapter;
import com.ch.htcxs.beans.eventbusBean;
import com.ch.htcxs.beans.homebeans.HomeSubstituteBean;
import com.ch.htcxs.customs.ObservableScrollView;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.interfaceListener.ScrollViewListeners;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSubstituteActivity extends BaseActivity implements View.OnClickListener, ScrollViewListeners {
    private ImageView closeImg;
    private RecyclerView mRvMain;
    private TextView titleTV;
    private ObservableScrollView mScrollView;
    private LinearLayout topLayout;
    private TextView submitTV;
    private int page = 1;
    private int num = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_substitute);
        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard avoids registering twice, which makes EventBus throw.
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    protected void onResume() {
        // Because the fetch runs on every resume, returning from the detail screen reloads the
        // offers and resets the adapter.
        super.onResume();
        //获取数据
        getData();
    }

    private void init() {
        mScrollView= (ObservableScrollView) findViewById(R.id.mScrollView);
        topLayout= (LinearLayout) findViewById(R.id.topLayout);
        titleTV= (TextView) findViewById(R.id.titleTV);
        closeImg = (ImageView) findViewById(R.id.closeImg);
        submitTV = (TextView) findViewById(R.id.submitTV);
        countTV = (TextView) findViewById(R.id.countTV);
        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        mRvMain = (RecyclerView) findViewById(R.id.rv_main);
        mRvMain.setLayoutManager(new LinearLayoutManager(HomeSubstituteActivity.this));

        mScrollView.setScrollViewListener(this);


    }

    /**
     * Null until the first successful fetch; submit checks this before indexing.
     */
    List<HomeSubstituteBean.DataBean.ItemsBean> list;
    private TextView countTV;

    private void getData() {
        HttpNet.charteredCarItems_net(HomeSubstituteActivity.this, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retString) {
                // Only retCode "0" replaces the list, adapter and count; other replies keep
                // whatever was shown before.
                if (retCode.equals("0")) {
                    Gson gson = new Gson();
                    HomeSubstituteBean homeSubstituteBean = gson.fromJson(retString, HomeSubstituteBean.class);
                    list = homeSubstituteBean.getData().getItems();
                    HomeSubstituteAdapter homeCarAdapter = new HomeSubstituteAdapter(HomeSubstituteActivity.this, list);
                    mRvMain.setAdapter(homeCarAdapter);
                    countTV.setText(homeSubstituteBean.getData().getCount());
                }
            }
        });
    }

    /**
     * @param cls 跳转到指定页面
     */
    private void goIntent(Class cls, int typeInt) {
        // typeInt is one-based: typeInt 1 reads list item 0. The list must already be loaded, or
        // the get calls fail.
        Intent intent = new Intent(HomeSubstituteActivity.this, cls);
        intent.putExtra("typeInt", typeInt);
        intent.putExtra("title", list.get(typeInt - 1).getTitle());
        intent.putExtra("cars", list.get(typeInt - 1).getCars());
        intent.putExtra("price", list.get(typeInt - 1).getPrice() + "/天起");
        intent.putExtra("seats", "可做" + list.get(typeInt - 1).getSeats() + "人");
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.submitTV:
                // Nothing to book until the offers have arrived.
                if (list == null || position >= list.size()) {
                    // This check also covers a selection index that came from an event but lies
                    // past the end of a shorter, reloaded list.
                    break;
                }
                // position is zero-based, but typeInt is sent one-based and as a String; for
                // example, position 2 sends "3".
                Intent intent = new Intent(HomeSubstituteActivity.this, HomeSubstituteInfoActivity.class);
                intent.putExtra("typeInt", (position + 1) + "");
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("cars", list.get(position).getCars());
                intent.putExtra("price", list.get(position).getPrice() + "/天起");
                intent.putExtra("seats", "可坐"+ list.get(position).getSeats() + "人");
                intent.putExtra("img", list.get(position).getImage());


                startActivity(intent);
                //将最新的包车数据发送出去
                EventBus.getDefault().post(list);
                break;
        }


    }

    /**
     * Zero-based index of the selected offer. It starts at 0, so submitting before any selection
     * event books the first offer.
     */
    int position;

    //MainThread表示该方法将在主线程中执行。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(eventbusBean eventbusBean) {
        // Only events with typeInt 1 change the selection; infoStr is parsed as an integer and
        // used directly as the list index, and a non-numeric string throws NumberFormatException.
        Log.d("TAG", "包车选择:" + eventbusBean);
        if (eventbusBean.getTypeInt() == 1) {
            int typeInt = Integer.valueOf(eventbusBean.getInfoStr());
            position = typeInt;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from delivering events to this destroyed activity.
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by ObservableScrollView with the new and old offsets; only mScrollView's own changes
     * are handled.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (scrollView == mScrollView) {
            // Above 300 and below 500 the header turns white with dark title text and the dark
            // close icon. From 1 to 300 it turns translucent with white title text and icon. At y
            // 0 or at 500 and above neither branch runs, so the header keeps its last style. For
            // example, a fling from 200 straight to 600 leaves it translucent.
            if (y > 300&&y<500) {
                topLayout.setBackgroundColor(getResources().getColor(R.color.white));
                titleTV.setTextColor(getResources().getColor(R.color.colorBlack333333));
                closeImg.setImageDrawable(getResources().getDrawable(R.drawable.closeimg));
                setbg.setAndroidNativeLightStatusBarsss(HomeSubstituteActivity.this, true);

            }
            if (y > 0 && y <= 300) {
                topLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
                titleTV.setTextColor(getResources().getColor(R.color.white));
                closeImg.setImageDrawable(getResources().getDrawable(R.drawable.break_white));
                setbg.setAndroidNativeLightStatusBarsss(HomeSubstituteActivity.this, false);

            }
            System.out.println("打印====oldy=="+oldy);
            System.out.println("打印===y==="+y);

        }
    }
}
