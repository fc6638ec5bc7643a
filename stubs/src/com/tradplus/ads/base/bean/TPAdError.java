// Stand-in for TradPlus SDK: com.tradplus.ads.base.bean.TPAdError (code 0 means success).
package com.tradplus.ads.base.bean;

public class TPAdError {
    private final int errorCode;
    private final String errorMsg;

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** A custom adapter's failure that carries only a message; its code is -1 (not success). */
    public TPAdError(String errorMsg) {
        this(-1, errorMsg);
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
}
