/*
 * Client-side proxy for the gesture service, returned by WatchGestureStub.asInterface when the
 * binder is not local. Each call writes the service descriptor token, then its arguments, and
 * sends them synchronously using WatchGestureStub's transaction codes, so both sides must agree on
 * those numbers. The reply is checked with readException before any result is read, and both
 * parcels are recycled in finally blocks.
 */
package com.samsung.android.aidl.gesture;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class WatchGestureProxy implements WatchGestureInterface {
    private static final String DESCRIPTOR = "com.samsung.android.aidl.gesture.IWatchGestureInterface";
    /**
     * Set by asInterface after construction; every method dereferences it.
     */
    public IBinder remote;

    public WatchGestureProxy() {
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public boolean addGestureListener(String str, WatchGestureListener watchGestureListener) {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(DESCRIPTOR);
            obtain.writeString(str);
            // A null listener is sent as a null binder, and the stub turns that back into a null
            // listener.
            obtain.writeStrongBinder(watchGestureListener != null ? watchGestureListener.asBinder() : null);
            this.remote.transact(WatchGestureStub.TRANSACTION_addGestureListener, obtain, obtain2, 0);
            obtain2.readException();
            // The stub writes 1 for true and 0 for false, so any nonzero int reads as true.
            return obtain2.readInt() != 0;
        } catch (RemoteException e) {
            // RemoteException is wrapped unchecked because the interface method declares none.
            throw new RuntimeException(e);
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public void getWatchDoublePinchState() throws RemoteException {
        transactVoid(WatchGestureStub.TRANSACTION_getWatchDoublePinchState);
    }

    @Override
    public void getWatchInWearingState() throws RemoteException {
        transactVoid(WatchGestureStub.TRANSACTION_getWatchInWearingState);
    }

    @Override
    public boolean removeGestureListener(String str) {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(DESCRIPTOR);
            obtain.writeString(str);
            this.remote.transact(WatchGestureStub.TRANSACTION_removeGestureListener, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt() != 0;
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    /**
     * Used by both state getters: it sends only the token and reads no result beyond a possible
     * exception.
     */
    private void transactVoid(int code) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(DESCRIPTOR);
            this.remote.transact(code, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
