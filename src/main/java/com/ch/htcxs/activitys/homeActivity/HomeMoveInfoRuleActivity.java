/*
 * Lists rental rules that arrive over EventBus in a RecyclerView. onCreate sets up the list and
 * registers with the bus last. onEventMainThread builds a new HomeMoveInfoRuleAdapter for each
 * list it accepts, and onDestroy unregisters.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.adpters.homeadpters.HomeMoveInfoRuleAdapter;
import com.ch.htcxs.utils.setbg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 租车规则：车辆详情页停止时把规则发过来
 */
public class HomeMoveInfoRuleActivity extends BaseActivity {

    private RecyclerView mRvMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_move_info_rule);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRvMain = (RecyclerView) findViewById(R.id.rv_main);
        mRvMain.setLayoutManager(new LinearLayoutManager(this));
        // Registration comes after mRvMain is ready because the handler uses it. The subscriber is
        // not sticky, so lists posted before this point are not received.
        EventBus.getDefault().register(this);
    }

    //总线上的 List 不只有规则（包车页也发 List），只接规则
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void onEventMainThread(List<?> rules) {
        // Only the first element is checked; an empty list passes and sets an adapter with no
        // rows.
        if (rules.isEmpty() || rules.get(0) instanceof HomeCarInfoBean.DataBean.CarBean.RulesBean) {
            mRvMain.setAdapter(new HomeMoveInfoRuleAdapter(this, (List<HomeCarInfoBean.DataBean.CarBean.RulesBean>) rules));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
