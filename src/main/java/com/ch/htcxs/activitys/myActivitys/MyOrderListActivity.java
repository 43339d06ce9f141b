/*
 * Shows the user's orders in five tabbed pages and offers a hotline call. onCreate loads the
 * layout, switches to the light status bar and then runs init before setInfo. init binds the views
 * and click handlers. setInfo builds one OrdersEvaluationFragment1 per type code and hands them to
 * a ViewPager that the TabLayout follows. The close icon finishes the screen. The call icon opens
 * a confirmation dialog whose positive button dials through AppUtils.callPhone.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.adpters.myadpters.FragmentOrderListAdapter;
import com.ch.htcxs.customs.PopupDialog;
import com.ch.htcxs.fragments.myfragments.OrdersEvaluationFragment1;
import com.ch.htcxs.utils.AppUtils;
import com.ch.htcxs.utils.setbg;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity implements OrdersEvaluationFragment1.OnFragmentInteractionListener, View.OnClickListener {
    private ImageView closeImg,callImg;
    private TabLayout tableLayout;
    private ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        setbg.setAndroidNativeLightStatusBarsss(this,true);
        // init must run first, because setInfo uses viewPager and tableLayout, which stay null
        // until init assigns them.
        init();
        setInfo();
    }

    private void init() {
        closeImg= (ImageView) findViewById(R.id.closeImg);
        callImg= (ImageView) findViewById(R.id.callImg);
        tableLayout= (TabLayout) findViewById(R.id.order_tab);
        viewPager= (ViewPager) findViewById(R.id.order_viewpager);
        closeImg.setOnClickListener(this);
        callImg.setOnClickListener(this);
    }
    private void setInfo(){
        List<Fragment> list2=new ArrayList<>();
        // The codes "0".."4" pair by index with the five tab titles given to the adapter below. To
        // add a type, extend both arrays together.
        String [] types={"0","1","2","3","4"};
        for (int i = 0; i <types.length ; i++) {
            OrdersEvaluationFragment1 fragment=new OrdersEvaluationFragment1();
            fragment.setSelectType(types[i]);
            list2.add(fragment);
        }
        FragmentOrderListAdapter adapter=new FragmentOrderListAdapter(getSupportFragmentManager(),list2,new String[]{"未付款","已预订","用车中","已完成","已关闭"});
        viewPager.setAdapter(adapter);
        // This is called after setAdapter, so the TabLayout links to a pager that already holds
        // its five pages.
        tableLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.closeImg:
                finish();
                break;
            case R.id.callImg:
                // Only the positive button gets a listener (positiveClickListener); the cancel
                // button passes null and dials nothing.
                PopupDialog.create(this, "拨打电话", "是否拨打电话4000-000-000", "拨打", positiveClickListener,
                        "取消", null, true, true, false).show();
                break;

        }
    }

    /**
     * A field initializer runs while the activity is constructed, before any click, so onClick
     * never sees this listener as null even though it is declared below.
     */
    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.callPhone(MyOrderListActivity.this, "4000-000-000");

        }
    };
}
