/*
 * Receives the success and failure outcomes of a Play services Task and reports them to a
 * ResponseCallback through DataLayerUtil. The kind decides which notify method handles each
 * outcome, and one instance can be registered for both.
 */
package com.samsung.android.companionservice.budscontroller.util;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class DataLayerTaskListener implements OnFailureListener, OnSuccessListener {
    /**
     * The two outcomes map differently: on failure 0 goes to the capability handler, 2 to the
     * force handler, and 1 or any other value to the plain one; on success only 1 goes to the
     * force handler.
     */
    public final int kind;
    public final ResponseCallback callback;

    public DataLayerTaskListener(ResponseCallback responseCallback, int kind) {
        this.callback = responseCallback;
        this.kind = kind;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                DataLayerUtil.notifyCapabilitySendFailure(this.callback, exc);
                return;
            case 1:
            default:
                DataLayerUtil.notifySendFailure(this.callback, exc);
                return;
            case 2:
                DataLayerUtil.notifyForceSendFailure(this.callback, exc);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // The task result is cast to Integer, so a task that produces any other type throws
        // ClassCastException here.
        Integer num = (Integer) obj;
        switch (this.kind) {
            case 0:
            case 2:
            default:
                DataLayerUtil.notifySendSuccess(this.callback, num);
                return;
            case 1:
                DataLayerUtil.notifyForceSendSuccess(this.callback, num);
                return;
        }
    }
}
