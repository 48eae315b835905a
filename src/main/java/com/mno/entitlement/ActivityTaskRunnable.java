/*
 * Client-side marshalling for the provisioning service's single request call. The caller must
 * assign mRemote before request, or transact throws a NullPointerException. The call blocks until
 * the service returns.
 */
package com.mno.entitlement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Proxy of IEuiccProvisioningService: sends a request to the EPS app's binder (mRemote, set
 * by the caller after construction).
 */
public class ActivityTaskRunnable implements IEuiccProvisioningService {
    /**
     * This code must equal the one the service side dispatches on.
     */
    static final int TRANSACTION_request = IBinder.FIRST_CALL_TRANSACTION;

    public IBinder mRemote;

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    public String getInterfaceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void request(String requestJson, IEpsCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(requestJson);
            // A null callback is sent as a null binder rather than being rejected here.
            _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // Flags 0 make this a two-way call, so this thread waits for the remote reply.
            mRemote.transact(TRANSACTION_request, _data, _reply, 0);
            // Rethrows an exception that the service wrote into the reply.
            _reply.readException();
        } finally {
            // The finally block returns both parcels to the pool even when transact throws.
            _reply.recycle();
            _data.recycle();
        }
    }
}
