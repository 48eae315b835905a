/*
 * Delivers a list of BatteryItem rows across a Binder boundary in one call. Proxy writes the
 * interface token and the list with writeList, then transacts code 1. Stub.onTransact checks the
 * token, rebuilds the list with readArrayList and passes it to the subclass's
 * onBatteryIssueAppListReceived. When caller and listener share a process, asInterface returns the
 * Stub itself, so the list object is passed by reference with no parceling. Otherwise asInterface
 * wraps the IBinder in Proxy.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.battery;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryItem;
import java.util.List;

/**
 * Binder callback with the apps that drain the watch battery.
 */
public interface BatteryIssueReceivedListener extends IInterface {
    /**
     * Must match on both sides, because Proxy sends it as the interface token and onTransact
     * enforces it.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryIssueReceivedListener";

    void onBatteryIssueAppListReceived(List<BatteryItem> batteryIssueAppsList) throws RemoteException;

    abstract class Stub extends Binder implements BatteryIssueReceivedListener {
        /**
         * The first call code, so it is the only code this interface adds to the ones Binder
         * already handles.
         */
        static final int TRANSACTION_onBatteryIssueAppListReceived = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local Stub comes back as is, and a remote one gets a new
         * Proxy on each call.
         */
        public static BatteryIssueReceivedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof BatteryIssueReceivedListener) {
                return (BatteryIssueReceivedListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Checks the token only for call codes, so the descriptor query below still works for
            // callers that send none.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onBatteryIssueAppListReceived: {
                    // readArrayList needs a class loader to resolve each item's concrete class. A
                    // null list sent by writeList comes back as null, and an empty list comes back
                    // as an empty ArrayList.
                    List<BatteryItem> _arg0 = (List<BatteryItem>) data.readArrayList(BatteryItem.class.getClassLoader());
                    this.onBatteryIssueAppListReceived(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Any other code falls through to Binder, which returns false for codes it
                    // does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements BatteryIssueReceivedListener {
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
            public void onBatteryIssueAppListReceived(List<BatteryItem> batteryIssueAppsList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeList writes the size (-1 for null) and then each item with a type tag,
                    // so the item order and classes survive the transfer.
                    _data.writeList(batteryIssueAppsList);
                    // A synchronous transaction: this returns only after the listener has run, and
                    // readException rethrows any failure it reported.
                    mRemote.transact(Stub.TRANSACTION_onBatteryIssueAppListReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Runs on every path, so the pooled Parcels are recycled even when the
                    // transaction fails.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
