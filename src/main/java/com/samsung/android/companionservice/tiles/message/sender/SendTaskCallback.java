/*
 * Routes Play services task outcomes to static TilesMessageSender handlers: failure and e() go to
 * the sender, and success goes through the result callback.
 */
package com.samsung.android.companionservice.tiles.message.sender;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.c;

public final class SendTaskCallback implements c, OnFailureListener, OnSuccessListener {
    /**
     * Holds either a TilesMessageSender or a SendResultHandler; onSuccess needs the latter and the
     * other two callbacks need the former, so a mismatched target fails with ClassCastException.
     */
    public final Object target;

    public SendTaskCallback(Object target) {
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.c
    public void e() {
        TilesMessageSender.onSendCanceled((TilesMessageSender) this.target);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        TilesMessageSender.onSendFailure((TilesMessageSender) this.target, exception);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        TilesMessageSender.invokeResultCallback((SendResultHandler) this.target, obj);
    }
}
