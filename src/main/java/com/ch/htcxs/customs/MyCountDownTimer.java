/*
 * Counts down for a verification-code button: each tick disables the TextView and shows the
 * seconds left, and finish re-enables it and restores the text captured when the timer was built.
 */
package com.ch.htcxs.customs;

import android.os.CountDownTimer;
import android.widget.TextView;

//验证码倒计时：计时中按钮显示剩余秒数且不可点，结束后恢复
public class MyCountDownTimer extends CountDownTimer {

    private TextView textView;
    private CharSequence text;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Rounds up, so 59,001 ms left gives (59001 + 999) / 1000 = 60, and any remainder under
        // one second still shows 1.
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(text);
    }
}
