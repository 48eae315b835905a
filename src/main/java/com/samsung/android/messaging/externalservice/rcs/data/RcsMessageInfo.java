/*
 * Mutable holder for one RCS message's ids, timestamps and result code.
 */
package com.samsung.android.messaging.externalservice.rcs.data;

public final class RcsMessageInfo {
    public String messageId;
    public long receivedTime;
    public int resultCode;
    public long sentTime;
    public long transactionId;
}
