/*
 * Immutable pairing of message text with its send type; both are set once in the constructor.
 */
package com.samsung.android.messaging.externalservice.rcs.data;

public final class RcsSendRequest {
    public final RcsSendData.SendType sendType;
    public final String text;

    public RcsSendRequest(String text, RcsSendData.SendType sendType) {
        this.text = text;
        this.sendType = sendType;
    }
}
