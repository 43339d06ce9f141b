/*
 * Splash screen that opens MainActivity after a fixed delay. onCreate queues a delayed message on
 * the handler, and handleMessage calls goHome() when it arrives. onDestroy removes any pending
 * message.
 */
package com.ch.htcxs.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ch.htcxs.MainActivity;
import com.ch.htcxs.R;

//启动页面
public class StartActivity extends BaseActivity {

    /**
     * Delay in milliseconds before opening MainActivity.
     */
    private static final int DELAY_TIME = 2000;
    /**
     * Message id shared by the delayed send, handleMessage and removeMessages.
     */
    private static final int WHAT_DELAY = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        handler.sendEmptyMessageDelayed(WHAT_DELAY, DELAY_TIME);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DELAY:
                    goHome();
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        //返回键离开时不再进入首页
        handler.removeMessages(WHAT_DELAY);
        super.onDestroy();
    }

    private void goHome() {
        startActivity(new Intent(StartActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack.
        finish();
    }
}
