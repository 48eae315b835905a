/*
 * Adapts MessageManager's send handlers to task callbacks, with kind choosing the handler inside
 * each callback. The case values differ per method: onComplete sends kind 0 to onSendComplete, e
 * sends kind 1 to onSendCanceled, and onFailure sends kind 2 to onSendFailure. Every other kind
 * goes to the matching priority handler. So an instance with kind 0 reaches the plain handler only
 * on completion, and the priority handlers on cancel and failure.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer;

import com.google.android.gms.tasks.c;
import com.google.android.gms.tasks.d;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.h;

public final class MessageManagerCallback implements d, c, OnFailureListener {
    public final MessageManager manager;
    public final int kind;

    public MessageManagerCallback(MessageManager owner, int kind) {
        this.kind = kind;
        this.manager = owner;
    }

    @Override
    public final void onComplete(h task) {
        switch (kind) {
            case 0:
                MessageManager.onSendComplete(manager, task);
                break;
            default:
                MessageManager.onSendPriorityComplete(manager, task);
                break;
        }
    }

    @Override
    public final void e() {
        switch (kind) {
            case 1:
                MessageManager.onSendCanceled(manager);
                break;
            default:
                MessageManager.onSendPriorityCanceled(manager);
                break;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 2:
                MessageManager.onSendFailure(manager, exception);
                break;
            default:
                MessageManager.onSendPriorityFailure(manager, exception);
                break;
        }
    }
}
