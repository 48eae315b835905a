package com.samsung.android.companionapps.musictransfer.transfer;

import io.reactivex.functions.Consumer;

// Starts the timer of the auto start (kind 0) or manual (other kinds) message.
public final class MessageConsumer implements Consumer {
    public final int kind;
    /**
     * Passed to runSetTimer as the first string; the emitted value is the second.
     */
    public final String argument;
    public final MessageManager manager;

    public MessageConsumer(MessageManager messageManager, String str, int i) {
        this.kind = i;
        this.manager = messageManager;
        this.argument = str;
    }

    @Override
    public final void accept(Object obj) {
        // Every kind other than 0 takes the manual message path.
        int kind = this.kind;
        String str = this.argument;
        MessageManager messageManager = this.manager;
        switch (kind) {
            case 0:
                // The emitted item must be a String, or the cast throws ClassCastException.
                MessageManager.runSetTimer(messageManager, str, (String) obj);
                return;
            default:
                MessageManager.runSetTimer(messageManager, str, (String) obj);
                return;
        }
    }
}
