/*
 * Carries a watch-apps event, an int type plus an optional WatchAppEventInfo, across a Binder
 * boundary. A sender gets an implementation from Stub.asInterface and calls
 * onWatchAppsEventReceived. Across processes, Proxy writes the interface token, the type, a
 * presence flag and the info into a Parcel and transacts code 1. Stub.onTransact on the receiving
 * side checks the token, reads the values in that same order and calls the subclass's
 * implementation. In one process asInterface returns the Stub itself, so the call runs directly
 * with no parceling.
 */
package com.samsung.android.companionservice.aidl.watchapps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for events of the watch apps list (installs, updates, settings).
 */
public interface IWatchAppsEventListenerInterface extends IInterface {
    /**
     * Proxy writes this string first and onTransact checks it with enforceInterface, so both sides
     * must use exactly the same text.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface";

    void onWatchAppsEventReceived(int eventType, WatchAppEventInfo eventInfo) throws RemoteException;

    abstract class Stub extends Binder implements IWatchAppsEventListenerInterface {
        static final int TRANSACTION_onWatchAppsEventReceived = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it when the caller shares its process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWatchAppsEventListenerInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IWatchAppsEventListenerInterface) {
                return (IWatchAppsEventListenerInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Call codes get the token check. INTERFACE_TRANSACTION lies outside this range and is
            // answered below without one.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onWatchAppsEventReceived: {
                    int _arg0 = data.readInt();
                    // The leading int is Proxy's presence flag: 0 means null was sent and no info
                    // bytes follow. For example, type 3 with no info arrives as the ints 3 and 0.
                    WatchAppEventInfo _arg1 = ((0 != data.readInt()) ? WatchAppEventInfo.CREATOR.createFromParcel(data) : null);
                    this.onWatchAppsEventReceived(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder.onTransact, which handles the framework's own
                    // transactions and otherwise returns false.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWatchAppsEventListenerInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onWatchAppsEventReceived(int eventType, WatchAppEventInfo eventInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(eventType);
                    if ((eventInfo != null)) {
                        _data.writeInt(1);
                        eventInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make the call synchronous, so the caller waits until the listener's
                    // method returns. readException then rethrows any exception the other side
                    // reported instead of writeNoException.
                    mRemote.transact(Stub.TRANSACTION_onWatchAppsEventReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
