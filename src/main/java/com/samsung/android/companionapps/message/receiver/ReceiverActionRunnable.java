/*
 * Wraps one of two receiver tasks in a Runnable whose untyped target and argument fields take
 * their real types from kind. Kind 0 expects a NotificationHandler and an Intent, and any other
 * kind expects a Context and a String. A mismatch fails with ClassCastException only when run()
 * casts them.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.Context;
import android.content.Intent;

public final class ReceiverActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ReceiverActionRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // kind 0: notification handler work, otherwise init receiver work
        switch (kind) {
            case 0: {
                NotificationReceiver.NotificationHandler.invokeHandleActiveNotification(
             (NotificationReceiver.NotificationHandler)target, (Intent)argument);
                break;
            }
            default: {
                MessageCompanionInitReceiver.clearSyncedMessages(
             (Context)this.target, (String)this.argument);
                break;
            }
        }
    }
}
