package com.android.mms.transaction;

import android.os.IBinder;

/**
 * Binder proxy of ISnsRemoteService; remote is the messaging app's binder, to which the caller
 * writes its register and unregister transactions.
 */
public class SnsRemoteServiceProxy implements ISnsRemoteService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
