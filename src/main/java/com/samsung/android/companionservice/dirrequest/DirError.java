/*
 * Holds one DIR error's code, message, retry period and response code, defaulting to NO_CODE,
 * empty, -1 and 0.
 */
package com.samsung.android.companionservice.dirrequest;

public class DirError {

    public String mCode;
    public String mMessage;
    public long mRetryPeriod;
    public int mRespCode;
    public DirError() {
        mCode = "NO_CODE";
        mMessage = "";
        mRetryPeriod = -1;
        mRespCode = 0;
    }
}
