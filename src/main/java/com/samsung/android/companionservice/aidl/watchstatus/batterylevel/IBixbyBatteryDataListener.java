/*
 * Delivers the watch battery state across Binder under its own descriptor, separate from the
 * battery-statistics callback. Callers obtain an IBixbyBatteryDataListener from Stub.asInterface.
 * A same-process Stub is used as is, while a remote binder is wrapped in Proxy, which parcels the
 * data object behind a null marker. Stub.onTransact verifies the token, restores the object or
 * null, and invokes onBatteryLevelChange on the subclass.
 */
package com.samsung.android.companionservice.aidl.watchstatus.batterylevel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BixbyBatteryData;

/**
 * Binder callback with the watch battery state for voice assistant answers.
 */
public interface IBixbyBatteryDataListener extends IInterface {
    /**
     * Although the method name matches the other battery listener, this distinct token keeps the
     * two interfaces from accepting each other's calls.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchstatus.batterylevel.IBixbyBatteryDataListener";

    void onBatteryLevelChange(BixbyBatteryData data) throws RemoteException;

    abstract class Stub extends Binder implements IBixbyBatteryDataListener {
        /**
         * Shares the value 1 with the other battery listener's code; the descriptor, not the
         * number, tells the two interfaces apart.
         */
        static final int TRANSACTION_onBatteryLevelChange = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in, null out. A binder whose queryLocalInterface returns a matching local object is
         * used directly; any other binder gets a Proxy.
         */
        public static IBixbyBatteryDataListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBixbyBatteryDataListener) {
                return (IBixbyBatteryDataListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Call codes must start with the matching token, or enforceInterface throws before the
            // body is read.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onBatteryLevelChange: {
                    // Reads the presence flag written by Proxy: 0 gives null, and anything else
                    // means the CREATOR rebuilds the object from the bytes that follow.
                    BixbyBatteryData _arg0 = ((0 != data.readInt()) ? BixbyBatteryData.CREATOR.createFromParcel(data) : null);
                    this.onBatteryLevelChange(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IBixbyBatteryDataListener {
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
            public void onBatteryLevelChange(BixbyBatteryData data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag lets a null argument cross the process boundary, since a bare body
                    // could not express absence.
                    if ((data != null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Synchronous transact: with flags 0 the caller waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_onBatteryLevelChange, _data, _reply, 0);
                    // Rethrows locally any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    // Finally releases both Parcels on every path, including exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
