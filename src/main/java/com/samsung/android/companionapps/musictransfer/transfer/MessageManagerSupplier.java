/*
 * Supplies one of a MessageManager's dependencies on demand, chosen by kind: its logger for 0, its
 * preference repository for 1 and its data manager for anything else.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import kotlin.jvm.functions.Function0;

// Runs the MessageManager lambda body selected by kind.
public final class MessageManagerSupplier implements Function0 {
    public final int kind;
    public final MessageManager manager;

    public MessageManagerSupplier(MessageManager messageManager, int i) {
        this.kind = i;
        this.manager = messageManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageManager.loggerOf(this.manager);
            case 1:
                return MessageManager.preferenceRepositoryOf(this.manager);
            // Any kind other than 0 or 1 falls through to the data manager.
            default:
                return MessageManager.dataManagerOf(this.manager);
        }
    }
}
