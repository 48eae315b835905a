/*
 * Tells a listener in another process whether the settings search database update is in progress,
 * as a Binder call with one boolean. The Proxy writes an interface token and the flag as an int
 * and waits in transact. The Stub checks the token, reads the int back as a boolean and calls the
 * receiver's isDatabaseUpdateOngoing. asInterface returns a listener in the same process directly
 * and otherwise wraps the binder in a Proxy.
 */
package com.samsung.android.companionservice.aidl.searchable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback telling whether the settings search database is being rebuilt.
 */
public interface ISearchableListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.searchable.ISearchableListener";

    /**
     * Despite its name this returns nothing; the status goes from caller to listener only, and the
     * reply carries just the exception status.
     */
    void isDatabaseUpdateOngoing(boolean status) throws RemoteException;

    abstract class Stub extends Binder implements ISearchableListener {
        /**
         * Equals FIRST_CALL_TRANSACTION (1); sending and dispatch both depend on this value.
         */
        static final int TRANSACTION_isDatabaseUpdateOngoing = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISearchableListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISearchableListener) {
                return (ISearchableListener) iin;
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
                // A call whose token names another interface is stopped here with
                // SecurityException, before the flag is read.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_isDatabaseUpdateOngoing: {
                    // Any nonzero int is read as true; the Proxy only writes 1 or 0.
                    boolean _arg0 = (data.readInt() != 0);
                    this.isDatabaseUpdateOngoing(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Any other code goes to Binder's own handling, which returns false for codes
                    // it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISearchableListener {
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
            public void isDatabaseUpdateOngoing(boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((status) ? (1) : (0)));
                    // The call blocks until the listener returns because flags are 0;
                    // readException passes on any exception it reported.
                    mRemote.transact(Stub.TRANSACTION_isDatabaseUpdateOngoing, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns the pooled parcels even after a failed call.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
