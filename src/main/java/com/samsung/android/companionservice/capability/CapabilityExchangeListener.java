/*
 * Routes the callbacks of a Play services Task to static handlers of CapabilityExchangeSender or
 * ChinaDeltaSender, chosen by one kind value. Each callback tests a different kind: e() sends kind
 * 1 to CapabilityExchangeSender, onFailure sends kind 2 and onComplete sends kind 0. Every other
 * kind goes to ChinaDeltaSender.
 */
package com.samsung.android.companionservice.capability;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.c;

public final class CapabilityExchangeListener implements OnCompleteListener, c, OnFailureListener {
    public final int kind;

    public CapabilityExchangeListener(int i) {
        this.kind = i;
    }

    @Override
    public void e() {
        switch (this.kind) {
            case 1:
                CapabilityExchangeSender.onCanceledListener();
                return;
            default:
                ChinaDeltaSender.onCanceledListener();
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        switch (this.kind) {
            case 2:
                CapabilityExchangeSender.onFailureListener(exc);
                return;
            default:
                ChinaDeltaSender.onFailureListener(exc);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // An instance meant to report completion to CapabilityExchangeSender has to be built with
        // 0; built with 1 or 2, its completion goes to ChinaDeltaSender.
        int i = this.kind;
        switch (i) {
            case 0:
                CapabilityExchangeSender.onCompleteListener(task);
                return;
            default:
                ChinaDeltaSender.onCompleteListener(task);
                return;
        }
    }
}
