/*
 * Moves a nullable MemoryUsage value to a listener across a Binder boundary. Stub.asInterface
 * gives the local Stub when the listener is registered in this process, and otherwise a Proxy for
 * the remote binder. Proxy writes the interface token, a presence int and the usage's fields, then
 * makes a blocking transaction with code 1. Stub.onTransact enforces the token, rebuilds the usage
 * through MemoryUsage.CREATOR when it was sent and calls the subclass's onMemoryUsageChange.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.memory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryUsage;

/**
 * Binder callback with the watch memory usage.
 */
public interface MemoryUsageChangeListener extends IInterface {
    /**
     * Proxy writes this token first and enforceInterface requires it, so a changed string on one
     * side rejects every call.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchdevicecare.memory.MemoryUsageChangeListener";

    void onMemoryUsageChange(MemoryUsage memoryUsage) throws RemoteException;

    abstract class Stub extends Binder implements MemoryUsageChangeListener {
        /**
         * The one call code. Proxy sends it and onTransact dispatches on it.
         */
        static final int TRANSACTION_onMemoryUsageChange = 1;

        public Stub() {
            // Registers the Stub so that asInterface returns it directly in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static MemoryUsageChangeListener asInterface(IBinder obj) {
            // A null binder means there is no listener, so null is returned instead of a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof MemoryUsageChangeListener) {
                return (MemoryUsageChangeListener) iin;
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
                // Throws before any argument is read if the token does not match this interface.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onMemoryUsageChange: {
                    // Reads the presence int first. A 0 means null was sent, and a nonzero value
                    // means MemoryUsage.CREATOR reads the fields that follow.
                    MemoryUsage _arg0 = ((0 != data.readInt()) ? MemoryUsage.CREATOR.createFromParcel(data) : null);
                    this.onMemoryUsageChange(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes this interface does not define go to Binder, which returns false for
                    // unknown ones.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements MemoryUsageChangeListener {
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
            public void onMemoryUsageChange(MemoryUsage memoryUsage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null usage is sent as a lone 0, and a present one as 1 followed by
                    // writeToParcel's output.
                    if ((memoryUsage != null)) {
                        _data.writeInt(1);
                        memoryUsage.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make the call blocking, and readException rethrows any exception
                    // reported by the listener's side.
                    mRemote.transact(Stub.TRANSACTION_onMemoryUsageChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both Parcels are recycled even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
