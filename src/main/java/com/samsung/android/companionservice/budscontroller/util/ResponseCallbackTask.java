/*
 * Defers one of two callback actions to a later run, and the constructor's argument order fixes
 * which one. With the callback first, kind is 0 and the string is dispatched as a response; with
 * the string first, kind is 1 and a device query runs through UhmDatabaseUtil.
 */
package com.samsung.android.companionservice.budscontroller.util;

public final class ResponseCallbackTask implements Runnable {
    public final int kind;
    public final ResponseCallback callback;
    public final String string;

    public ResponseCallbackTask(ResponseCallback responseCallback, String str) {
        this.kind = 0;
        this.callback = responseCallback;
        this.string = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ResponseCallback.dispatchResponse(this.callback, this.string);
                return;
            default:
                UhmDatabaseUtil.runQueryDevice(this.callback, this.string);
                return;
        }
    }

    public ResponseCallbackTask(String str, ResponseCallback responseCallback) {
        this.kind = 1;
        this.string = str;
        this.callback = responseCallback;
    }
}
