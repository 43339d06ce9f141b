/*
 * Edits or deletes one driver whose id, name, phone and ID card number arrive as intent extras.
 * init fills the three fields from those extras and keeps the id in idStr, which both the edit and
 * the delete request send. Delete goes through a confirmation dialog first, and either request
 * closes the screen on code "0".
 */
package com.ch.htcxs.activitys.myActivitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.custom.LastInputEditText;
import com.ch.htcxs.customs.PopupDialog;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;

/*编辑司机*/
public class DriverUpdateActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeImg;
    private TextView submitTV;
    private TextView removeTV;
    //region 控件
    /*初始化*/
    private void init() {
        closeImg = (ImageView) findViewById(R.id.closeImg);
        submitTV = (TextView) findViewById(R.id.submitTV);
        removeTV = (TextView) findViewById(R.id.removeTV);
        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        removeTV.setOnClickListener(this);

        nameET = (LastInputEditText) findViewById(R.id.nameET);
        phoneET = (LastInputEditText) findViewById(R.id.phoneET);
        id_cardET = (LastInputEditText) findViewById(R.id.id_cardET);

        // This runs after setContentView in onCreate, because the views must exist first. A
        // missing "id" extra leaves idStr null for both requests.
        Intent intent = getIntent();
        idStr = intent.getStringExtra("id");
        nameET.setText(intent.getStringExtra("name"));
        phoneET.setText(intent.getStringExtra("phone"));
        id_cardET.setText(intent.getStringExtra("id_card"));
    }
    //endregion
    private String idStr;
    private void getData() {
        // Sends the current trimmed field values, whether edited or not, with no emptiness check.
        HttpNet.driverEdit_net(this, idStr, nameET.getText().toString().trim(), phoneET.getText().toString().trim(), id_cardET.getText().toString().trim(), new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retData) {
                if (retCode.equals("0")) {
                    finish();
                }
            }
        });
    }

    private void getDataDelete() {
        HttpNet.driverDel_net(this, idStr, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retData) {
                if (retCode.equals("0")) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_update);

        setbg.setAndroidNativeLightStatusBarsss(this, true);
        init();
    }

    private LastInputEditText nameET, phoneET, id_cardET;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:/*退出*/
                finish();
                break;
            case R.id.submitTV://确定
                getData();
                break;
            case R.id.removeTV:
                // The "是" button runs positiveClickListener to delete; the "否" button has no
                // listener of its own here.
                PopupDialog.create(this, "是否删除", "删除后，将不可恢复", "是", positiveClickListener, "否", null, true, true, false).show();
                break;
        }
    }

    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getDataDelete();
        }
    };
}
