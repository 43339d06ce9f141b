/*
 * In this stub, reqPaymentAsync never pays anything; it posts a fixed RESULT_FAIL to the main
 * looper, and both WeChat checks answer false.
 */
package cn.beecloud;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import java.util.Map;

/** Stand-in for BeeCloud payment (billing, not had here): no payment ever succeeds. */
public class BCPay {
    private static final BCPay INSTANCE = new BCPay();

    public static void initWechatPay(Context context, String appId) {
    }

    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    public static boolean isWXPaySupported() {
        return false;
    }

    public static BCPay getInstance(Context context) {
        return INSTANCE;
    }

    public void reqPaymentAsync(PayParams params, final BCCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(new BCPayResult(BCPayResult.RESULT_FAIL, -1, "PAY_SERVICE_UNAVAILABLE", "支付服务不可用，未付款"));
            }
        });
    }

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
        public Map<String, String> optional;
    }
}
