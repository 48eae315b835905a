package com.android.mms.transaction;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The callback the messaging app reports a send request's result to (AIDL
 * "com.android.mms.transaction.ISnsRemoteServiceCallback"): which app and request, and the result
 * code.
 */
public interface ISnsRemoteServiceCallback extends IInterface {
    String DESCRIPTOR = "com.android.mms.transaction.ISnsRemoteServiceCallback";

    void onResponse(int appId, int requestId, int returnCode) throws RemoteException;
}
