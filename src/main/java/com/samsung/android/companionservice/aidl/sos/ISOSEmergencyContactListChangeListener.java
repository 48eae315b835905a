/*
 * Sends a device id and a list of SOSContact entries to a listener in another process. The Proxy
 * writes the token, the id and a typed list and calls synchronously with code 1. Stub.onTransact
 * checks the token, reads the id and the list in that same order and calls onListChanged. In the
 * same process asInterface returns the Stub itself and no parcels are used.
 */
package com.samsung.android.companionservice.aidl.sos;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder callback for a changed SOS emergency contact list of a watch.
 */
public interface ISOSEmergencyContactListChangeListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.sos.ISOSEmergencyContactListChangeListener";

    void onListChanged(String deviceId, List<SOSContact> list) throws RemoteException;

    abstract class Stub extends Binder implements ISOSEmergencyContactListChangeListener {
        /**
         * The only call code; codes other than 1 and the descriptor query fall through to the base
         * Binder.
         */
        static final int TRANSACTION_onListChanged = 1;

        public static ISOSEmergencyContactListChangeListener asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface queryLocalInterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ISOSEmergencyContactListChangeListener)) {
                return new Proxy(ibinder);
            }
            return (ISOSEmergencyContactListChangeListener) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // The token is checked for every call code from 1 through 16777215; code 1598968902 is
            // above the range and only returns the descriptor.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            if (i == 1598968902) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            } else if (i != TRANSACTION_onListChanged) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                String deviceId = parcel.readString();
                // Elements are rebuilt through SOSContact.CREATOR; a null list written by the
                // Proxy comes back as null, and an empty list as an empty one.
                List<SOSContact> list = parcel.createTypedArrayList(SOSContact.CREATOR);
                onListChanged(deviceId, list);
                parcel2.writeNoException();
                return true;
            }
        }

        public static class Proxy implements ISOSEmergencyContactListChangeListener {
            private IBinder mRemote;

            public Proxy(IBinder ibinder) {
                this.mRemote = ibinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ISOSEmergencyContactListChangeListener.DESCRIPTOR;
            }

            @Override
            public void onListChanged(String deviceId, List<SOSContact> list) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ISOSEmergencyContactListChangeListener.DESCRIPTOR);
                    obtain.writeString(deviceId);
                    obtain.writeTypedList(list);
                    this.mRemote.transact(TRANSACTION_onListChanged, obtain, obtain2, 0);
                    // Rethrows an exception the listener's side wrote into the reply; the finally
                    // block returns both parcels to the pool either way.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
