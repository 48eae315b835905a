/*
 * Wraps TilesMessageSender.onSendSuccess as a Kotlin Function1, holding the sender and listener so
 * the call can wait until a request ID arrives.
 */
package com.samsung.android.companionservice.tiles.message.sender;

import kotlin.jvm.functions.Function1;

public final class SendResultHandler implements Function1 {
    public final TilesMessageSenderEventListener listener;
    public final TilesMessageSender sender;

    public SendResultHandler(TilesMessageSender sender, TilesMessageSenderEventListener listener) {
        this.sender = sender;
        this.listener = listener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object requestId) {
        // The argument must be an Integer or the cast throws ClassCastException.
        return TilesMessageSender.onSendSuccess(this.sender, this.listener, (Integer) requestId);
    }
}
