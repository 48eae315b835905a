/*
 * Delivers a watch's quick panel item list to a listener in another process as one Binder call.
 * The Proxy writes an interface token, the device id and the typed list of QuickPanelGlobalItem,
 * then waits in transact. The Stub checks the token, reads the id and rebuilds the list with
 * QuickPanelGlobalItem.CREATOR before calling the receiver's onUpdateItemList. asInterface returns
 * a same-process listener as is, so a local caller passes its list object directly, while a remote
 * caller's list arrives as a newly built ArrayList.
 */
package com.samsung.android.companionservice.aidl.quickpanel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder callback with a watch's quick panel items.
 */
public interface QuickPanelCallBack extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.quickpanel.QuickPanelCallBack";

    void onUpdateItemList(String deviceId, List<QuickPanelGlobalItem> globalItemsList) throws RemoteException;

    abstract class Stub extends Binder implements QuickPanelCallBack {
        /**
         * Equals FIRST_CALL_TRANSACTION (1) and is the only link between the Proxy call and its
         * case in onTransact.
         */
        static final int TRANSACTION_onUpdateItemList = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static QuickPanelCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof QuickPanelCallBack) {
                return (QuickPanelCallBack) iin;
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
                // Every user-range call must carry this interface's token; otherwise
                // enforceInterface throws SecurityException.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onUpdateItemList: {
                    String _arg0 = data.readString();
                    // The list arrives as a count followed by each item; a negative count yields a
                    // null list, and a 0 marker for an item yields a null entry in that slot.
                    List<QuickPanelGlobalItem> _arg1 = data.createTypedArrayList(QuickPanelGlobalItem.CREATOR);
                    this.onUpdateItemList(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Binder's base handling takes any other code and returns false for those it
                    // does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements QuickPanelCallBack {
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
            public void onUpdateItemList(String deviceId, List<QuickPanelGlobalItem> globalItemsList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    // Example: two items are written as the count 2, then for each item a 1 and
                    // its fields; a null list is written as -1 and arrives as null.
                    _data.writeTypedList(globalItemsList);
                    // The call is two-way and blocking (flags 0); readException rethrows any
                    // exception the listener reported.
                    mRemote.transact(Stub.TRANSACTION_onUpdateItemList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycled in finally so the pooled parcels come back even when the call
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
