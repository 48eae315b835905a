/*
 * Receives the service's response on this process's binder. The constructor registers the
 * descriptor, and onTransact checks the token on each user call code before it unpacks the string
 * and passes it to the abstract onResponse. Subclasses supply onResponse, which runs on a binder
 * thread.
 */
package com.mno.entitlement;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Stub of IEpsCallback: the EPS app calls it back across processes with its JSON response,
 * which reaches onResponse.
 */
public abstract class ModelDeviceLambda extends Binder implements IEpsCallback {
    static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;

    public ModelDeviceLambda() {
        // Lets queryLocalInterface return this object for a same-process caller, so no parcel is
        // needed there.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // enforceInterface throws when the token the proxy wrote does not match DESCRIPTOR.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
        }
        // Answers the framework's descriptor query.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        switch (code) {
            case TRANSACTION_onResponse: {
                String _arg0 = data.readString();
                this.onResponse(_arg0);
                // The caller's readException then returns normally.
                reply.writeNoException();
                return true;
            }
            default:
                // Binder's default handling covers other codes and returns false for unknown ones.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
