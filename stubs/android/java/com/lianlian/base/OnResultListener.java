package com.lianlian.base;

import org.json.JSONObject;

/** Stand-in for LianLian secure pay (billing, not had here): the payment's answer. */
public interface OnResultListener {
    void onResult(JSONObject result);
}
