/*
 * Callback contract: onSuccess receives a numeric code and message; onError receives error text.
 */
package com.ch.htcxs.interfaceListener;

public interface HttpCallBackN {
    void onSuccess(int retCode, String retMsg);
    void onError(String stringHttpResponse);
}
