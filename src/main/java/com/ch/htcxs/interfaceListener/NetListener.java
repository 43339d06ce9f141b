package com.ch.htcxs.interfaceListener;

/**
 *  type: 返回类型
 *
 */
public interface NetListener {
    /**
     * str is the returned content; type marks which kind of return it is.
     */
    void getRetCodeString(String str,String type);


}
