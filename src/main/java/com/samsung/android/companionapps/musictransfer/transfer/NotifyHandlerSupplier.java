/*
 * Supplies a dependency of one NotifyHandler on demand: a logger for kind 0 and a notification
 * manager for every other kind, each made by a static NotifyHandler method that receives the
 * stored handler.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import kotlin.jvm.functions.Function0;

// Runs the NotifyHandler lambda body selected by kind.
public final class NotifyHandlerSupplier implements Function0 {
    public final int kind;
    /**
     * Shared by both kinds and passed without a cast.
     */
    public final NotifyManager.NotifyHandler handler;

    public NotifyHandlerSupplier(NotifyManager.NotifyHandler notifyHandler, int i) {
        this.kind = i;
        this.handler = notifyHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NotifyManager.NotifyHandler.createLogger(this.handler);
            default:
                return NotifyManager.NotifyHandler.createNotificationManager(this.handler);
        }
    }
}
