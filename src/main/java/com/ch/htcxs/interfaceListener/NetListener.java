package com.ch.htcxs.interfaceListener;

/**
 *  type: 返回类型
 *
 */
public interface NetListener {
    /**
     * retCode is the reply's "code" as text; retData is the whole reply body.
     */
    void getRetCodeString(String retCode,String retData);


}
