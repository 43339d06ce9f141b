/*
 * Shows the current avatar full size and lets the user replace it by camera or gallery. The
 * caller's mHeadStr extra is loaded into showImg, and moreImg opens a bottom popup whose tv1 and
 * tv2 entries start the camera or the image list, each asking for a square crop. When either
 * returns RESULT_OK with data, the chosen path goes back to the caller in the returnImg extra
 * under result code 66, and this page finishes.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.customs.PopWindow;
import com.ch.htcxs.utils.setbg;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;

/**
 * 我的头像页面
 */
public class MyHeadActivity extends BaseActivity implements View.OnClickListener {
    private ImageView showImg, moreImg;
    private LinearLayout headLayout; //头部布局
    private ImageView closeImg;

    /**
     * Request codes for the camera and the list screens; onActivityResult tells the two results
     * apart only by these.
     */
    private int REQUEST_CAMERA_CODE3 = 31;
    private int REQUEST_LIST_CODE3 = 32;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_head);
        setbg.setAndroidNativeLightStatusBarsss(this, false);
        init();
    }

    private void init() {
        showImg = findViewById(R.id.showImg);
        headLayout = findViewById(R.id.headLayout); //头
        closeImg = findViewById(R.id.closeImg);
        moreImg = findViewById(R.id.moreImg);

        closeImg.setOnClickListener(this);
        moreImg.setOnClickListener(this);

        //使用Glide加载网络图片
        Intent intent = getIntent();
        String mHeadStr = intent.getStringExtra("mHeadStr");
        // Glide loads whatever address the caller passed; from InfoActivity this is the server
        // cover.
        Glide.with(this).load(mHeadStr).into(showImg);
    }

    /**
     * 拍照，裁切并设置裁切大小
     */
    private void selectImg1() {

        // needCrop with cropSize(1, 1, 200, 200) asks the library for a 1:1 crop of 200 by 200.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE3);
    }

    /**
     * 从相册选择单张图片，设置裁切大小和标题栏参数
     */
    private void selectImg2() {
        // Single pick with no camera tile, and the same square crop as the camera path.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(getResources().getColor(R.color.colorGray999999))
                // “确定”按钮文字颜色
                .btnTextColor(getResources().getColor(R.color.white))
                // 状态栏颜色
                .statusBarColor(getResources().getColor(R.color.colorGray999999))
                // 返回图标ResId
                .backResId(R.drawable.break_white)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(getResources().getColor(R.color.colorGray999999))
                .cropSize(1, 1, 200, 200)
                // 是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE3);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA_CODE3 && resultCode == RESULT_OK && data != null) {
            String img = data.getStringExtra("result");
            //带返回值
            Intent intent = new Intent();
            intent.putExtra("returnImg", img);
            // 66 is a custom result code, not RESULT_OK; InfoActivity checks only its request
            // code, so the path still reaches it.
            setResult(66, intent);
            finish();
        }

        if (requestCode == REQUEST_LIST_CODE3 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            // Each pass overwrites the pending result, so the last path in the list is the one
            // returned. An empty list sets no result, and the caller then gets null data.
            for (String path : pathList) {
                //带返回值
                Intent intent = new Intent();
                intent.putExtra("returnImg", path);
                setResult(66, intent);
            }
            finish();
        }
    }


    //弹出的popWindow
    PopWindow mPopWindow;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.moreImg:
                //显示弹窗从下面弹出
                mPopWindow = new PopWindow(this, this);
                mPopWindow.showAtLocation(headLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the whole window to 0.6 alpha while the popup shows; the dismiss listener
                // sets it back to 1.
                lp.alpha = 0.6f;
                getWindow().setAttributes(lp);
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                break;
            // tv1 and tv2 call dismiss on mPopWindow, which is assigned only in the moreImg
            // branch.
            case R.id.tv1:
                //拍照
                selectImg1();
                mPopWindow.dismiss();
                break;
            case R.id.tv2:
                //从相册选择
                selectImg2();
                mPopWindow.dismiss();
                break;
        }
    }
}
