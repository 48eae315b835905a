/*
 * Delivers a device id and one SOSData value, or null, to a listener in another process.
 * asInterface returns the registered Stub for same-process callers and a Proxy otherwise. The
 * Proxy writes the token, the id, a presence flag and, when data is present, its own parceled
 * form, then calls synchronously under code 1. onTransact checks the token, reads the same fields
 * in the same order and calls onDataChanged.
 */
package com.samsung.android.companionservice.aidl.sos;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder callback for one changed SOS setting of a watch; the value comes in an SOSData.
 */
public interface ISOSDataChangeListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener";

    void onDataChanged(String deviceId, SOSData data) throws RemoteException;

    abstract class Stub extends Binder implements ISOSDataChangeListener {
        static final int TRANSACTION_onDataChanged = 1;

        public static ISOSDataChangeListener asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface queryLocalInterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ISOSDataChangeListener)) {
                return new Proxy(ibinder);
            }
            return (ISOSDataChangeListener) queryLocalInterface;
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
            // Call codes in this range need the token written by the Proxy; a parcel meant for
            // another interface stops here before any field is read.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            // The descriptor query sits outside that range and is answered with DESCRIPTOR alone.
            if (i == 1598968902) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            } else if (i != TRANSACTION_onDataChanged) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                String deviceId = parcel.readString();
                // A flag of 0 yields null and nothing more is read; any other value lets
                // SOSData.CREATOR read the fields writeToParcel wrote.
                SOSData data = parcel.readInt() != 0 ? SOSData.CREATOR.createFromParcel(parcel) : null;
                onDataChanged(deviceId, data);
                parcel2.writeNoException();
                return true;
            }
        }

        public static class Proxy implements ISOSDataChangeListener {
            private IBinder mRemote;

            public Proxy(IBinder ibinder) {
                this.mRemote = ibinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ISOSDataChangeListener.DESCRIPTOR;
            }

            @Override
            public void onDataChanged(String deviceId, SOSData data) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ISOSDataChangeListener.DESCRIPTOR);
                    obtain.writeString(deviceId);
                    // The int flag keeps null representable; the Stub reads it right after the id
                    // string.
                    if (data != null) {
                        obtain.writeInt(1);
                        data.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_onDataChanged, obtain, obtain2, 0);
                    // Rethrows what the listener's side reported; a normal return there leaves no
                    // exception to throw.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
