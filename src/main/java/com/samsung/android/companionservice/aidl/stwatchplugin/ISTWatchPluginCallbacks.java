/*
 * Defines two calls that a service makes back into a client over binder, plus the Stub and Proxy
 * that carry those calls between processes. A sender gets a Proxy from Stub.asInterface. The Proxy
 * writes the descriptor token and the arguments into a Parcel and sends them under the call's
 * code. On the receiving side, Stub.onTransact checks the token, reads the arguments in the same
 * order and calls its own implementation. Both ends must agree on the descriptor, on each code and
 * on the order of every value written.
 */
package com.samsung.android.companionservice.aidl.stwatchplugin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of ISTWatchPluginInterface: find support and watch battery usage.
 */
public interface ISTWatchPluginCallbacks extends IInterface {
    /**
     * Each Proxy request starts with this token, and onTransact rejects a request whose token
     * differs, so both processes must hold exactly this string.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.stwatchplugin.ISTWatchPluginCallbacks";

    void onFmmSupportedCallback(boolean needBtEvent) throws RemoteException;

    void onWearableBatteryUsageInfo(WearableBatteryUsageInfo info) throws RemoteException;

    abstract class Stub extends Binder implements ISTWatchPluginCallbacks {
        /**
         * Numbering starts at 1, the value of FIRST_CALL_TRANSACTION, so both codes fall inside
         * the range where onTransact enforces the token. A peer that uses other numbers would
         * reach the wrong method or the default branch.
         */
        static final int TRANSACTION_onFmmSupportedCallback = 1;
        static final int TRANSACTION_onWearableBatteryUsageInfo = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it. A
            // caller in the same process then gets the object itself and makes plain method calls
            // with no parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISTWatchPluginCallbacks asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISTWatchPluginCallbacks) {
                return (ISTWatchPluginCallbacks) iin;
            }
            // Reached when the binder has no local object registered under DESCRIPTOR, as for a
            // binder that lives in another process. Each call then becomes a transaction.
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
                case TRANSACTION_onFmmSupportedCallback: {
                    // Booleans travel as an int: the Proxy writes 1 or 0, and any nonzero value
                    // reads as true.
                    boolean _arg0 = (data.readInt() != 0);
                    this.onFmmSupportedCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWearableBatteryUsageInfo: {
                    // A leading int says whether a parcel follows. 0 yields null without reading
                    // further, which matches the Proxy writing 0 for a null info; 1 makes CREATOR
                    // read the six fields.
                    WearableBatteryUsageInfo _arg0 = ((0 != data.readInt()) ? WearableBatteryUsageInfo.CREATOR.createFromParcel(data) : null);
                    this.onWearableBatteryUsageInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISTWatchPluginCallbacks {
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
            public void onFmmSupportedCallback(boolean needBtEvent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((needBtEvent) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onFmmSupportedCallback, _data, _reply, 0);
                    // Rethrows an exception that the receiving side recorded in the reply, so a
                    // failure in the callback reaches the sender as an exception.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWearableBatteryUsageInfo(WearableBatteryUsageInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onWearableBatteryUsageInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
