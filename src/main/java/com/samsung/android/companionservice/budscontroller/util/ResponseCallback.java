/*
 * Delivers the outcome of an asynchronous operation: the producer may attach a result with
 * setExtraObject and then calls response with null on success or an error message. onResponse runs
 * through the handler when one was given, otherwise synchronously on the caller's thread, so
 * setExtraObject must come before response.
 */
package com.samsung.android.companionservice.budscontroller.util;

import android.os.Handler;

public abstract class ResponseCallback {
    private Handler mHandler;
    private Object mExtraObject;

    public ResponseCallback() {

    }

    public ResponseCallback(Handler handler) {
        mHandler = handler;
    }

    public void setExtraObject(Object extraObject) {
        mExtraObject = extraObject;
    }

    public Object getExtraObject() {
        return mExtraObject;
    }

    public abstract void onResponse(String errMsg);

    public void response(String errMsg) {
        if (mHandler != null) {
            mHandler.post(() -> onResponse(errMsg));
        } else {
            onResponse(errMsg);
        }
    }

    /** Hands a response posted through ResponseCallbackTask to the callback. */
    static void dispatchResponse(ResponseCallback callback, String errMsg) {
        // Calls onResponse on the current thread and never posts to the handler, unlike
        // response().
        callback.onResponse(errMsg);
    }
}
