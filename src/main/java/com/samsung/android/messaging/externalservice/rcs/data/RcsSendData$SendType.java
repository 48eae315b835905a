package com.samsung.android.messaging.externalservice.rcs.data;

/**
 * Kind of content a send request carries: chat text or a file.
 */
public enum RcsSendData$SendType {
    CHAT,
    FILE
}
