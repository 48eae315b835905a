package com.samsung.android.aidl.gesture;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Client-side wrapper returned by WatchGestureStub.asInterface for a binder that lives in another
 * process.
 */
public final class WatchGestureProxy implements WatchGestureInterface {
    public IBinder remote;

    public WatchGestureProxy() {
    }

    @Override
    public final IBinder asBinder() {
        // Gives back the wrapped binder, so it is null until asInterface assigns remote.
        return this.remote;
    }

    @Override
    public boolean addGestureListener(String str, WatchGestureListener watchGestureListener) {
        // Every call on this proxy throws rather than sending a transaction.
        throw new UnsupportedOperationException();
    }

    @Override
    public void getWatchDoublePinchState() throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getWatchInWearingState() throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeGestureListener(String str) {
        throw new UnsupportedOperationException();
    }
}
