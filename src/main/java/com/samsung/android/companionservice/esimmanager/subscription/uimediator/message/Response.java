/*
 * Holds the outcome of an operation: an OperationResult, an integer result code and an
 * EsErrorCode. These are passed together to the three-argument constructor or set one by one
 * afterwards.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;

public class Response {

    private OperationResult mResult;
    private int mResultCode;
    private EsErrorCode mEsErrorCode;

    /**
     * Leaves the result and error code null and the result code 0, so readers must handle null
     * until the setters run.
     */
    public Response() {
    }

    public Response(OperationResult result, int resultCode, EsErrorCode esErrorCode) {
        mResult = result;
        mResultCode = resultCode;
        mEsErrorCode = esErrorCode;
    }

    public EsErrorCode getEsErrorCode() {
        return mEsErrorCode;
    }

    public OperationResult getResult() {
        return mResult;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setEsErrorCode(EsErrorCode esErrorCode) {
        mEsErrorCode = esErrorCode;
    }

    public void setResult(OperationResult result) {
        mResult = result;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

}
