/*
 * Result codes, each with a number and a short message. Success is 1 and errors are negative: -1xx
 * for connection and binding, -201 for missing parameters, -1001 for a general failure and -9999
 * for an undetermined one.
 */
package com.samsung.android.spay.swalletsdk.share;

public enum SWalletSdkServiceResultCode {
    SUCCESS(1, "success"),
    ERROR_LOST_CONNECTION(-101, "lost connection"),
    ERROR_BIND_REQUEST_FAILED(-102, "bind failed"),
    ERROR_REMOTE_EXCEPTION(-103, "remote exception occurred"),
    ERROR_INSUFFICIENT_PARAMETER(-201, "request parameter is not enough"),
    ERROR_SOMETHING_WENT_WRONG(-1001, "something went wrong"),
    UNDETERMINED_ERROR(-9999, "undetermined error");
    
    final int code;
    final String msg;

    SWalletSdkServiceResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Reverse lookup by number. An unmatched code such as 0 maps to UNDETERMINED_ERROR, so the
     * result is never null.
     */
    public static SWalletSdkServiceResultCode get(int i) {
        for (SWalletSdkServiceResultCode resultCode : values()) {
            if (i == resultCode.getCode()) {
                return resultCode;
            }
        }
        return UNDETERMINED_ERROR;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }
}
