/*
 * Carries one binder notification: a boolean status together with a list of
 * NewAddablieTileInfoList values. A Proxy obtained from Stub.asInterface writes the token, the
 * boolean as an int and then the list, and waits for the reply. The receiver's Stub.onTransact
 * checks the token, reads the two values in that same order and calls its implementation.
 */
package com.samsung.android.companionservice.aidl.tile;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder callback telling whether new tiles can be added, with the addable ones.
 */
public interface ITilesNotationMessageListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.tile.ITilesNotationMessageListener";

    void onTileNotationStatusChanged(boolean notationStatus, List<NewAddablieTileInfoList> addableTiles) throws RemoteException;

    abstract class Stub extends Binder implements ITilesNotationMessageListener {
        /**
         * This is the only call code. Any other code falls through to Binder.onTransact.
         */
        static final int TRANSACTION_onTileNotationStatusChanged = 1;

        public Stub() {
            // Lets asInterface return this object to a sender in the same process, so the call
            // runs without parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static ITilesNotationMessageListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ITilesNotationMessageListener) {
                return (ITilesNotationMessageListener) iin;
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
                case TRANSACTION_onTileNotationStatusChanged: {
                    // The boolean must be read before the list because the Proxy writes it first.
                    // Reading the list first would take the status int as the list size.
                    boolean _arg0 = (data.readInt() != 0);
                    // A null addableTiles list on the sending side arrives as null, and an empty
                    // one arrives as an empty list.
                    List<NewAddablieTileInfoList> _arg1 = data.createTypedArrayList(NewAddablieTileInfoList.CREATOR);
                    this.onTileNotationStatusChanged(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITilesNotationMessageListener {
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
            public void onTileNotationStatusChanged(boolean notationStatus, List<NewAddablieTileInfoList> addableTiles) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The status goes out as 1 or 0 ahead of the list, the order onTransact reads
                    // them in.
                    _data.writeInt(((notationStatus) ? (1) : (0)));
                    _data.writeTypedList(addableTiles);
                    // Flags 0 makes the sender wait until the listener's
                    // onTileNotationStatusChanged has returned.
                    mRemote.transact(Stub.TRANSACTION_onTileNotationStatusChanged, _data, _reply, 0);
                    // Rethrows an exception recorded by the listener's side. The finally block
                    // then returns both parcels to the pool.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
