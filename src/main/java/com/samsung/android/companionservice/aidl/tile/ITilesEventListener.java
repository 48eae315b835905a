/*
 * Carries two binder notifications, each delivering a list of TileInstance values to a listener. A
 * sender gets a Proxy from Stub.asInterface and calls either method. The Proxy writes the
 * descriptor token and the list, then waits for the reply. The receiver extends Stub, whose
 * onTransact checks the token, rebuilds the list with TileInstance.CREATOR and hands it to the
 * matching method of its implementation.
 */
package com.samsung.android.companionservice.aidl.tile;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder callback with the watch's active and available tiles.
 */
public interface ITilesEventListener extends IInterface {
    /**
     * Every Proxy request starts with this token, and onTransact checks it before reading the
     * list.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.tile.ITilesEventListener";

    void onActiveTilesListUpdated(List<TileInstance> activeList) throws RemoteException;

    void onAvailableTilesListUpdated(List<TileInstance> availableList) throws RemoteException;

    abstract class Stub extends Binder implements ITilesEventListener {
        /**
         * Both codes carry the same argument type, so only the code tells the two lists apart. A
         * peer that swapped these numbers would deliver each list to the other method without any
         * error.
         */
        static final int TRANSACTION_onActiveTilesListUpdated = 1;
        static final int TRANSACTION_onAvailableTilesListUpdated = 2;

        public Stub() {
            // Lets a same-process sender get this object from asInterface and call it directly,
            // with no parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static ITilesEventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ITilesEventListener) {
                return (ITilesEventListener) iin;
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
                case TRANSACTION_onActiveTilesListUpdated: {
                    // createTypedArrayList reads the count that writeTypedList wrote, then each
                    // element through CREATOR. A null list sent by the Proxy arrives as null, and
                    // an empty list arrives as an empty list.
                    List<TileInstance> _arg0 = data.createTypedArrayList(TileInstance.CREATOR);
                    this.onActiveTilesListUpdated(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAvailableTilesListUpdated: {
                    List<TileInstance> _arg0 = data.createTypedArrayList(TileInstance.CREATOR);
                    this.onAvailableTilesListUpdated(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes other than 1 and 2 go to Binder.onTransact, which handles the system
                    // codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITilesEventListener {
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
            public void onActiveTilesListUpdated(List<TileInstance> activeList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the size, -1 for a null list, followed by each element. The receiver
                    // must read them with the same TileInstance.CREATOR.
                    _data.writeTypedList(activeList);
                    // Flags 0 makes the sender block until the listener's method has returned and
                    // the reply is filled.
                    mRemote.transact(Stub.TRANSACTION_onActiveTilesListUpdated, _data, _reply, 0);
                    // Rethrows an exception the listener's side recorded in the reply, after which
                    // finally still recycles both parcels.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAvailableTilesListUpdated(List<TileInstance> availableList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(availableList);
                    mRemote.transact(Stub.TRANSACTION_onAvailableTilesListUpdated, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
