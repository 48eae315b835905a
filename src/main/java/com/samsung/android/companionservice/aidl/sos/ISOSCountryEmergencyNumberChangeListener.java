/*
 * Delivers a device id and a list of SOSNumberWithServices entries to a listener in another
 * process. The Proxy writes the token, the id and a typed list and calls synchronously with code
 * 1. Stub.onTransact checks the token, rebuilds the id and then the list, and calls onChanged.
 * Same-process callers skip all of this, because asInterface then returns the registered Stub
 * itself.
 */
package com.samsung.android.companionservice.aidl.sos;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder callback for the emergency numbers of the country a watch is in.
 */
public interface ISOSCountryEmergencyNumberChangeListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.sos.ISOSCountryEmergencyNumberChangeListener";

    void onChanged(String deviceId, List<SOSNumberWithServices> list) throws RemoteException;

    abstract class Stub extends Binder implements ISOSCountryEmergencyNumberChangeListener {
        static final int TRANSACTION_onChanged = 1;

        public static ISOSCountryEmergencyNumberChangeListener asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface queryLocalInterface = ibinder.queryLocalInterface(DESCRIPTOR);
            // The test is written negated: a missing local object or one of another type leads to
            // a Proxy, and only a matching local Stub is returned directly.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ISOSCountryEmergencyNumberChangeListener)) {
                return new Proxy(ibinder);
            }
            return (ISOSCountryEmergencyNumberChangeListener) queryLocalInterface;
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
            // Codes from 1 through 16777215 must start with the interface token; 1598968902 lies
            // above that range, so it is answered with the descriptor without one.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            if (i == 1598968902) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            } else if (i != TRANSACTION_onChanged) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                String deviceId = parcel.readString();
                // Each element is rebuilt by SOSNumberWithServices.CREATOR; a null list from the
                // Proxy arrives as null, not as an empty list, so onChanged must handle both.
                List<SOSNumberWithServices> list = parcel.createTypedArrayList(SOSNumberWithServices.CREATOR);
                onChanged(deviceId, list);
                parcel2.writeNoException();
                return true;
            }
        }

        public static class Proxy implements ISOSCountryEmergencyNumberChangeListener {
            private IBinder mRemote;

            public Proxy(IBinder ibinder) {
                this.mRemote = ibinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ISOSCountryEmergencyNumberChangeListener.DESCRIPTOR;
            }

            @Override
            public void onChanged(String deviceId, List<SOSNumberWithServices> list) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ISOSCountryEmergencyNumberChangeListener.DESCRIPTOR);
                    obtain.writeString(deviceId);
                    // Writes the size, then each element; this must follow the id string because
                    // the Stub reads the id first.
                    obtain.writeTypedList(list);
                    this.mRemote.transact(TRANSACTION_onChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
