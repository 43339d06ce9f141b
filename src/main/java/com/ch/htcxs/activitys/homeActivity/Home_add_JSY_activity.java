/*
 * Driver picker: the list loads on every resume from the first page of 20 drivers and is shown
 * with a radio-style adapter. The add icon opens DriverAddActivity, and coming back triggers a
 * reload through onResume. Confirm returns the selected driver's id, name, phone and id card with
 * result code 86, then closes. If the server replies with a login-required message, the page
 * closes and LoginActivity opens.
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
import com.ch.htcxs.activitys.LoginActivity;
import com.ch.htcxs.activitys.myActivitys.DriverAddActivity;
import com.ch.htcxs.adpters.homeadpters.DriverRadioListAdapter;
import com.ch.htcxs.beans.mybeans.DriverInfoListBean;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class Home_add_JSY_activity extends BaseActivity implements View.OnClickListener {

    private ImageView closeImg,addImg;
    private TextView okTV;
    private RecyclerView mRvMain;
    /**
     * Neither value changes in this class, so only the first 20 drivers are requested.
     */
    int page=1;
int num=20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_add__jsy_activity);
        setbg.setAndroidNativeLightStatusBarsss(this,true);
        init();
    }

    private void init() {
        closeImg=findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);
        addImg=findViewById(R.id.addImg);
        addImg.setOnClickListener(this);
        okTV=findViewById(R.id.okTV);
        okTV.setOnClickListener(this);
        mRvMain=findViewById(R.id.rv_main);
        // Only the layout manager is set here; the adapter is attached each time getDatas gets a
        // successful reply.
        mRvMain.setLayoutManager(new LinearLayoutManager(this));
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
                startActivity(new Intent(Home_add_JSY_activity.this,DriverAddActivity.class));
                break;
            case R.id.okTV:
                //确定
                //选中哪个则传递回去 (nothing to hand back while the list holds no such driver)
                if (DriverRadioListAdapter.selectCheckInt >= mList.size()) {
                    break;
                }
                Intent intent=new Intent();
                intent.putExtra("driver_id",mList.get(DriverRadioListAdapter.selectCheckInt).getId());
                intent.putExtra("name",mList.get(DriverRadioListAdapter.selectCheckInt).getName());
                intent.putExtra("phone",mList.get(DriverRadioListAdapter.selectCheckInt).getPhone());
                intent.putExtra("id_card",mList.get(DriverRadioListAdapter.selectCheckInt).getId_card());
                // Callers must match result code 86, not RESULT_OK, to read these four extras.
                setResult(86,intent);
                finish();
                break;
        }
    }
    List<DriverInfoListBean.DataBean.ItemsBean> mList=new ArrayList<>();
    //获取列表
    private void getDatas() {
        HttpNet.drivers_net(Home_add_JSY_activity.this, String.valueOf(page), String.valueOf(num),new NetListener() {
            @Override
            public void getRetCodeString(String retCodeJson, String retCode) {
                if (retCodeJson.equals("0")) {
                    DriverInfoListBean s = new Gson().fromJson(retCode, DriverInfoListBean.class);
                    // mList is replaced, not appended to, so the confirm button indexes into the
                    // list that was fetched most recently.
                    mList=s.getData().getItems();
                    DriverRadioListAdapter adapter=new DriverRadioListAdapter(Home_add_JSY_activity.this,mList);
                    mRvMain.setAdapter(adapter);
                } else {
                    //打印异常返回的 数据
                    JsonParser jsonParser = new JsonParser();
                    // Assumes an error reply is a JSON object with a string "message" field; it is
                    // printed and then compared with the login-required text.
                    String s = jsonParser.parse(retCode).getAsJsonObject().get("message").getAsString();
                    System.out.println("是否需要登录打印=="+s);
                    if (s.equals("请先登录")) {
                        // startActivity still works after finish(), because the activity is not
                        // destroyed until this callback returns.
                        Home_add_JSY_activity.this.finish();

                        startActivity(new Intent(Home_add_JSY_activity.this,LoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * This is the only place the list loads, so it runs on first display and again after returning
     * from DriverAddActivity, replacing the adapter each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //如果需要处理添加司机
        //则需要刷新 司机列表 防止不刷新
        getDatas();
    }
}
