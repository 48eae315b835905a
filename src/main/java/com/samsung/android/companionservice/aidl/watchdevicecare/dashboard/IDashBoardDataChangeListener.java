/*
 * Brings device care dashboard data, possibly null, from a sender to a listener through Binder.
 * Stub.asInterface picks between the local Stub, when one is registered in this process, and a
 * Proxy around a remote binder. Proxy writes the interface token, a presence int and the data's
 * own parcel form, then transacts code 1 and waits for the reply. Stub.onTransact reads them back
 * in the same order, creates the object with DashBoardData.CREATOR and calls the subclass's
 * onDashBoardDataChange.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.dashboard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.DashBoardData;

/**
 * Binder callback with the device care dashboard data.
 */
public interface IDashBoardDataChangeListener extends IInterface {
    /**
     * Checked by enforceInterface against the token Proxy writes, so both ends must carry exactly
     * this string.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.IDashBoardDataChangeListener";

    void onDashBoardDataChange(DashBoardData dashBoardData) throws RemoteException;

    abstract class Stub extends Binder implements IDashBoardDataChangeListener {
        /**
         * The value Proxy passes to transact and onTransact matches in its switch.
         */
        static final int TRANSACTION_onDashBoardDataChange = 1;

        public Stub() {
            // Makes the Stub discoverable through queryLocalInterface, so same-process callers get
            // direct calls.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. Otherwise the caller gets the local Stub, or a fresh Proxy
         * around the remote binder.
         */
        public static IDashBoardDataChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDashBoardDataChangeListener) {
                return (IDashBoardDataChangeListener) iin;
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
                // Token check for call codes only. The descriptor query below comes without a
                // token and is answered as is.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onDashBoardDataChange: {
                    // A 0 presence int means null was sent and nothing else follows. Any other
                    // value means the dashboard fields follow and CREATOR reads them.
                    DashBoardData _arg0 = ((0 != data.readInt()) ? DashBoardData.CREATOR.createFromParcel(data) : null);
                    this.onDashBoardDataChange(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling, which returns false.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDashBoardDataChangeListener {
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
            public void onDashBoardDataChange(DashBoardData dashBoardData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Marks presence with 1 or 0 ahead of the data, matching the int the Stub
                    // reads first.
                    if ((dashBoardData != null)) {
                        _data.writeInt(1);
                        dashBoardData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Waits for the listener to return, then readException rethrows any exception
                    // reported from its side.
                    mRemote.transact(Stub.TRANSACTION_onDashBoardDataChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Returns both Parcels to the pool on every exit path.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
