package com.android.mms.transaction;

import android.os.IInterface;

/**
 * The messaging app's result service (AIDL "com.android.mms.transaction.ISnsRemoteService"):
 * transaction 1 registers an ISnsRemoteServiceCallback, 2 unregisters it. Remote calls go through
 * SnsRemoteServiceProxy.
 */
public interface ISnsRemoteService extends IInterface {
    String DESCRIPTOR = "com.android.mms.transaction.ISnsRemoteService";
}
