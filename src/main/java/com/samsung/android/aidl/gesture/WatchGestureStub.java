/*
 * Service-side base for the gesture interface: a subclass supplies the four methods, and this
 * Binder decodes incoming transactions into calls on them. onTransact checks the interface token,
 * reads arguments in the order WatchGestureProxy writes them, calls the method, then writes a
 * no-exception marker and any boolean result as 1 or 0. asInterface works the other way, giving
 * callers the local object or a new proxy around a remote binder.
 */
package com.samsung.android.aidl.gesture;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class WatchGestureStub extends Binder implements WatchGestureInterface {
    private static final String DESCRIPTOR = "com.samsung.android.aidl.gesture.IWatchGestureInterface";
    /**
     * These codes are shared with WatchGestureProxy; changing them on one side alone breaks the
     * protocol.
     */
    static final int TRANSACTION_addGestureListener = 1;
    static final int TRANSACTION_getWatchDoublePinchState = 4;
    static final int TRANSACTION_getWatchInWearingState = 3;
    static final int TRANSACTION_removeGestureListener = 2;

    public static WatchGestureInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // In the same process the binder yields the implementing object itself, so calls skip
        // parceling.
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (queryLocalInterface != null && queryLocalInterface instanceof WatchGestureInterface) {
            return (WatchGestureInterface) queryLocalInterface;
        }
        WatchGestureProxy proxy = new WatchGestureProxy();
        proxy.remote = iBinder;
        return proxy;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int i2) throws RemoteException {
        // Only codes from 1 through 16777215 are token-checked, and enforceInterface throws if the
        // caller wrote a different descriptor.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }
        switch (code) {
            case TRANSACTION_addGestureListener /*1*/: {
                String key = data.readString();
                IBinder readStrongBinder = data.readStrongBinder();
                WatchGestureListener listener;
                if (readStrongBinder == null) {
                    listener = null;
                } else {
                    // A listener in this process is used directly; a remote one is wrapped in
                    // WatchGestureListenerProxy so its callbacks cross back over Binder.
                    IInterface localListener = readStrongBinder.queryLocalInterface("com.samsung.android.aidl.gesture.IWatchGestureServiceListener");
                    if (localListener != null && localListener instanceof WatchGestureListener) {
                        listener = (WatchGestureListener) localListener;
                    } else {
                        WatchGestureListenerProxy listenerProxy = new WatchGestureListenerProxy();
                        listenerProxy.remote = readStrongBinder;
                        listener = listenerProxy;
                    }
                }
                // i2 holds the call flags on entry and is reused here for the 1 or 0 result.
                i2 = addGestureListener(key, listener) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(i2);
                return true;
            }
            case TRANSACTION_removeGestureListener /*2*/:
                i2 = removeGestureListener(data.readString()) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(i2);
                return true;
            case TRANSACTION_getWatchInWearingState /*3*/:
                getWatchInWearingState();
                reply.writeNoException();
                return true;
            case TRANSACTION_getWatchDoublePinchState /*4*/:
                getWatchDoublePinchState();
                reply.writeNoException();
                return true;
            // This code lies outside the token-checked range, and its reply holds only the
            // descriptor string with no exception header.
            case 1598968902:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Unrecognized codes go to Binder's default handling.
                return super.onTransact(code, data, reply, i2);
        }
    }
}
