/*
 * Passes a watch's battery state to a listener in another process as a single Binder call whose
 * one argument is a MainBatteryInfo parcelable that may be null. Proxy.onBatteryLevelChanged
 * writes an interface token, a presence marker and, when present, the object's fields, then
 * transacts and waits. Stub.onTransact checks the token, rebuilds the object through
 * MainBatteryInfo.CREATOR only when the marker is nonzero and calls the receiver's
 * onBatteryLevelChanged. asInterface selects a local listener directly or wraps a remote binder in
 * Proxy.
 */
package com.samsung.android.companionservice.aidl.home;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo;

/**
 * Binder callback with the watch battery state shown on the home screen.
 */
public interface IBatteryChangedListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.home.IBatteryChangedListener";

    void onBatteryLevelChanged(MainBatteryInfo batteryInfo) throws RemoteException;

    abstract class Stub extends Binder implements IBatteryChangedListener {
        /**
         * Equals FIRST_CALL_TRANSACTION (1) and must match between the sending Proxy and the
         * receiving switch.
         */
        static final int TRANSACTION_onBatteryLevelChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBatteryChangedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBatteryChangedListener) {
                return (IBatteryChangedListener) iin;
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
                // A token naming any other interface makes enforceInterface throw
                // SecurityException before the battery data is read.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onBatteryLevelChanged: {
                    // The leading int says whether an object follows: 0 means null and CREATOR is
                    // not called, while any nonzero value means the MainBatteryInfo fields come
                    // next.
                    MainBatteryInfo _arg0 = ((0 != data.readInt()) ? MainBatteryInfo.CREATOR.createFromParcel(data) : null);
                    this.onBatteryLevelChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's base handling, which returns false when it does
                    // not know them.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IBatteryChangedListener {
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
            public void onBatteryLevelChanged(MainBatteryInfo batteryInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null batteryInfo is sent as a single 0 with no fields, so the receiver
                    // gets null; otherwise 1 is written and writeToParcel appends the fields that
                    // CREATOR must read back.
                    if ((batteryInfo != null)) {
                        _data.writeInt(1);
                        batteryInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 means a blocking two-way call; readException then rethrows any
                    // exception the listener reported.
                    mRemote.transact(Stub.TRANSACTION_onBatteryLevelChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even if the call
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
