/*
 * Adapts Task success callbacks for MessageSender: kind 0 forwards the result with a
 * ChannelSendFunction and every other kind with a StreamWriteFunction, both through static
 * MessageSender methods.
 */
package com.samsung.android.companionapps.musictransfer.transfer.util;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

// Passes a task result on to the channel message callback selected by kind.
public final class ChannelSendSuccessListener implements OnSuccessListener {
    /**
     * Must be a ChannelSendFunction for kind 0 and a StreamWriteFunction otherwise, since
     * onSuccess casts it without a check.
     */
    public final Function1 callback;
    public final int kind;

    public ChannelSendSuccessListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                MessageSender.invokeCallback((ChannelSendFunction) this.callback, obj);
                return;
            default:
                MessageSender.forwardToCallback((StreamWriteFunction) this.callback, obj);
                return;
        }
    }
}
