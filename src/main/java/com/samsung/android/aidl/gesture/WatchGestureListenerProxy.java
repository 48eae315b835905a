/*
 * Client-side Binder proxy for the gesture listener. Each callback writes the listener interface
 * token and the boolean as an int, sends it synchronously to the remote binder, and rethrows any
 * exception the remote side reported. WatchGestureStub creates it for listeners from other
 * processes and sets remote right after construction.
 */
package com.samsung.android.aidl.gesture;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class WatchGestureListenerProxy implements WatchGestureListener {
    public IBinder remote;

    public WatchGestureListenerProxy() {
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onDoublePinchState(boolean z) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.samsung.android.aidl.gesture.IWatchGestureServiceListener");
            // true is sent as 1 and false as 0.
            obtain.writeInt(z ? 1 : 0);
            // Code 4 carries the double-pinch state; flag 0 makes the call wait for the reply.
            this.remote.transact(4, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final void onWearingState(boolean z) {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.samsung.android.aidl.gesture.IWatchGestureServiceListener");
                obtain.writeInt(z ? 1 : 0);
                // Code 3 carries the wearing state, with the same token and payload layout as the
                // double-pinch callback.
                this.remote.transact(3, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            // onWearingState declares no checked exception, so a RemoteException from transact is
            // rethrown unchanged through sneakyThrow instead of being wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
