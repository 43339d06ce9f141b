/*
 * Edits a nickname and returns it to the calling screen. init prefills the field from the
 * "nickName" extra and shows its length in numTV. A TextWatcher then refreshes that count on every
 * edit and warns past 16 characters. Save returns the trimmed text under "returnName" with result
 * code 67 and finishes. Close finishes without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;

public class UpdateNickNameActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeImg;
    private TextView saveTV1;
    private EditText nameET;
    private TextView numTV;
    private String nickName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nick_name);
        setbg.setAndroidNativeLightStatusBarsss(this,true);
        init();
    }

    private void init() {
        nickName=getIntent().getStringExtra("nickName");
        closeImg= (ImageView) findViewById(R.id.closeImg);
        saveTV1= (TextView) findViewById(R.id.saveTV1);
        nameET= (EditText) findViewById(R.id.nameET);
        numTV= (TextView) findViewById(R.id.numTV);
        closeImg.setOnClickListener(this);
        saveTV1.setOnClickListener(this);
        if (nickName != null) {
            nameET.setText(nickName);
            // length() counts UTF-16 chars; a name of 5 letters shows "5".
            numTV.setText(nickName.length()+"");
        }
        nameET.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;// 记录输入的字数
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum=s;
                // The count updates on every change; typing a 17th character shows "17" and
                // triggers the toast.
                numTV.setText(s.length()+"");
                // The limit only warns: the text is not cut, and each further edit beyond 16
                // characters toasts again, so save can still return a longer name.
                if (wordNum.length()>16){
                    ToastUtils.showLong("你输入的字数超过的限制长度");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.closeImg:
                finish();
                break;
            case R.id.saveTV1:
                String nickNameStr=nameET.getText().toString().trim();
                // trim() on a String returns a String, so this branch runs even for an empty
                // field, returning "" under "returnName".
                if (nickNameStr != null) {
                    Intent intent = new Intent();
                    intent.putExtra("returnName", nickNameStr);
                    // The caller must check for result code 67 and read "returnName" from the
                    // returned intent.
                    setResult(67, intent);
                }
                finish();
                break;
        }
    }
}
