/*
 * Forwards the outcomes of a send Task to CommonMessageSenderImpl, together with the message id
 * and failure callback captured at construction: e() goes to onSendCanceled, and onFailure goes to
 * onSendException with the exception.
 */
package com.samsung.android.companionservice.common;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.c;

public final class CommonMessageListener implements c, OnFailureListener {
    public final int id;
    public final CommonMessageSender.OnFailedCallBack callback;

    public CommonMessageListener(int i, CommonMessageSender.OnFailedCallBack onFailedCallBack) {
        this.id = i;
        this.callback = onFailedCallBack;
    }

    @Override
    public void e() {
        CommonMessageSenderImpl.onSendCanceled(this.id, this.callback);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        CommonMessageSenderImpl.onSendException(this.id, this.callback, exc);
    }
}
