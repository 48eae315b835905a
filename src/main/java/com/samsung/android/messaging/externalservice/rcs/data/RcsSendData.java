/*
 * Names the two kinds of send, a chat message or a file.
 */
package com.samsung.android.messaging.externalservice.rcs.data;

public final class RcsSendData {
    private RcsSendData() {
    }

    public enum SendType {
        CHAT,
        FILE
    }
}
