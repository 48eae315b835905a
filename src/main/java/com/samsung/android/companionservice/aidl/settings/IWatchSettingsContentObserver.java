/*
 * Delivers one SettingsDataItem, or null, to an observer in another process. asInterface yields
 * either the local Stub or a Proxy. The Proxy writes the token, a presence flag and, if an item is
 * given, the item's own parceled form, then calls synchronously under code 1. onTransact checks
 * the token, reads the flag and only then lets SettingsDataItem.CREATOR read the item before
 * calling onChanged.
 */
package com.samsung.android.companionservice.aidl.settings;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback with a watch setting that changed.
 */
public interface IWatchSettingsContentObserver extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver";

    void onChanged(SettingsDataItem dataItem) throws RemoteException;

    abstract class Stub extends Binder implements IWatchSettingsContentObserver {
        static final int TRANSACTION_onChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWatchSettingsContentObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IWatchSettingsContentObserver) {
                return (IWatchSettingsContentObserver) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onChanged: {
                    // The leading int says whether an item follows: 0 gives null and reads nothing
                    // more, while any other value hands the parcel to CREATOR, which must consume
                    // exactly what writeToParcel produced.
                    SettingsDataItem _arg0 = ((0 != data.readInt()) ? SettingsDataItem.CREATOR.createFromParcel(data) : null);
                    this.onChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWatchSettingsContentObserver {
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
            public void onChanged(SettingsDataItem dataItem) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag keeps null representable: onChanged(null) sends just the int 0,
                    // while a real item sends 1 followed by its fields.
                    if ((dataItem != null)) {
                        _data.writeInt(1);
                        // Flags 0 asks writeToParcel for no special write behaviour.
                        dataItem.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onChanged, _data, _reply, 0);
                    // Rethrows an exception the observer's side recorded; otherwise the call
                    // completes once onChanged has returned there.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
