package com.android.mms.transaction;

import android.os.IInterface;

/**
 * The messaging app's background sender (AIDL "com.android.mms.transaction.IMessageBackgroundSender"):
 * transaction 1 starts listening, 2 stops, 3 sends a message request. Remote calls go through
 * MessageBackgroundSenderProxy.
 */
public interface IMessageBackgroundSender extends IInterface {
    String DESCRIPTOR = "com.android.mms.transaction.IMessageBackgroundSender";
}
