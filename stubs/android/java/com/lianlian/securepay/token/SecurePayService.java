package com.lianlian.securepay.token;

import android.app.Activity;

import com.lianlian.base.OnResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for LianLian secure pay (billing, not had here): answers that nothing was paid. */
public class SecurePayService {

    public static void securePay(Activity activity, String token, int type, OnResultListener listener, boolean test) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", "1006");
            result.put("ret_msg", "支付服务不可用，未付款");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onResult(result);
    }
}
