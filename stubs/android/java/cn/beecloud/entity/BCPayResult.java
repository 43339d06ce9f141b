/*
 * Holds the result code, error code, message and detail given at construction.
 */
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

/** Stand-in for BeeCloud payment (billing, not had here): no payment ever succeeds. */
public class BCPayResult implements BCResult {
    public static final String RESULT_FAIL = "FAIL";
    private final String result;
    private final int errCode;
    private final String errMsg;
    private final String detailInfo;

    public BCPayResult(String result, int errCode, String errMsg, String detailInfo) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }
}
