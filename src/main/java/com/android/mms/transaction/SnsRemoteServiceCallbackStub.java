/*
 * Receives binder calls for the result callback and turns each into an onResponse call, which a
 * subclass implements.
 */
package com.android.mms.transaction;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub of ISnsRemoteServiceCallback: transaction 1 carries one result (app id, request id,
 * result code) to onResponse.
 */
public abstract class SnsRemoteServiceCallbackStub extends Binder implements ISnsRemoteServiceCallback {

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Answers the interface query with the descriptor so a caller can check what it is bound
        // to.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code == 1) {
            // A parcel with a different interface token is rejected before anything is read. The
            // three ints are then read in the order the sender wrote them.
            data.enforceInterface(DESCRIPTOR);
            int appId = data.readInt();
            int requestId = data.readInt();
            int returnCode = data.readInt();
            onResponse(appId, requestId, returnCode);
            // One-way calls carry no reply parcel, so nothing is written back then.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
        // Any other code falls to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
