/*
 * Function1 adapter that casts its argument to Integer and returns the result of onSendSuccess for
 * kind 0, or of onSendPrioritySuccess for any other kind; a non-Integer argument throws
 * ClassCastException.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer;

import kotlin.jvm.functions.Function1;

public final class MessageManagerInvoker implements Function1 {
    public final MessageManager manager;
    public final int kind;

    public MessageManagerInvoker(MessageManager owner, int kind) {
        this.kind = kind;
        this.manager = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return MessageManager.onSendSuccess(manager, (Integer) value);
            default:
                return MessageManager.onSendPrioritySuccess(manager, (Integer) value);
        }
    }
}
