/*
 * Lets the user type feedback with a live character counter and submits it with
 * feedbackSubmit_net. The text watcher updates the counter on every change. Submit rejects empty
 * text, and on success it shows a dialog whose confirm button closes the screen.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.custom.LastInputEditText;
import com.ch.htcxs.customs.PopupDialog;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;

/*反馈*/
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeImg;
    private LastInputEditText contentET;
    private TextView submitTV;
    private TextView numTV;
    /**
     * Character limit shown in the counter and checked in onTextChanged.
     */
    private int num = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        setbg.setAndroidNativeLightStatusBarsss(this, true);
        init();
    }

    //region 控件
    /*初始化*/
    private void init() {
        closeImg = (ImageView) findViewById(R.id.closeImg);
        contentET = (LastInputEditText) findViewById(R.id.contentET);
        submitTV = (TextView) findViewById(R.id.submitTV);
        numTV = (TextView) findViewById(R.id.numTV);
        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        contentET.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的内容
                // The counter shows the untrimmed length against num; for example, 35 characters
                // give "35/200个字".
                numTV.setText(s.length() + "/" + num + "个字");
                // Only shows a warning at the limit or beyond. The text is not cut here.
                if (s.length() >= num) {
                    ToastUtils.showLong("你输入的字数超过的限制长度");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //endregion

    private void getData() {
        String content = contentET.getText().toString().trim();
        // Content is trimmed first, so text made only of spaces is rejected the same as empty
        // text.
        if (content.length() <= 0) {
            ToastUtils.showLong("请先填写内容在提交");
            return;
        }

        HttpNet.feedbackSubmit_net(this, content, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retData) {
                if (retCode.equals("0")) {
                    // The confirm button runs positiveClickListener, which finishes the activity,
                    // and the second button has an empty label and no listener. Other return codes
                    // show nothing here.
                    PopupDialog.create(FeedbackActivity.this, "提交成功", "很感谢您的反馈，我们会认真阅读并改进！", "确定", positiveClickListener, "", null, true, true, false).show();
                }
            }
        });

    }

    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:/*退出*/
                finish();
                break;
            case R.id.submitTV:
                getData();
                break;
        }
    }
}
