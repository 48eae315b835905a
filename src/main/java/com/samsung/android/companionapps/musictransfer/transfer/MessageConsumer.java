/*
 * Acts as an RxJava Consumer that, for each emitted item, asks MessageManager to set a timer from
 * the stored manager, the stored argument and the item.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import io.reactivex.functions.Consumer;

// Starts the timer of the auto start (kind 0) or manual (other kinds) message.
public final class MessageConsumer implements Consumer {
    public final int kind;
    public final String argument;
    public final MessageManager manager;

    public MessageConsumer(MessageManager manager, String argument, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.argument = argument;
    }

    /**
     * Each item is cast to String, so a non-String emission throws ClassCastException inside the
     * stream.
     */
    @Override
    public final void accept(Object item) {
        // Both branches make the same call with the same arguments, so kind does not change what
        // happens.
        switch (this.kind) {
            case 0:
                MessageManager.runSetTimer(this.manager, this.argument, (String) item);
                return;
            default:
                MessageManager.runSetTimer(this.manager, this.argument, (String) item);
                return;
        }
    }
}
