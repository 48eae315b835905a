/*
 * Client-side marshalling for a remote manager reached through a binder. Each method packs its
 * arguments into a pooled Parcel headed by FrameworkManagerStub.INTERFACE_NAME and makes a
 * blocking two-way transaction with a fixed code. It then rethrows any exception the remote side
 * wrote and reads the result. The binder field is the only state and must be set before any call.
 * The argument order and the codes form the wire contract, because the receiving side reads fields
 * by position; reordering a write or changing a code breaks the call without any compile error.
 */
package com.samsung.accessory.api;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.f_2;

public final class FrameworkManagerProxy implements FrameworkManager {
    /**
     * Target of every transact call. Nothing here assigns it, so whoever creates the proxy sets it
     * first.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Sends code 5 with uid, deviceId, the agent, the callback binder and transactionId in that
     * order, and returns the int the remote side replies with.
     */
    public final int connectPeer(long uid, String deviceId, SAPeerAgent agent, f_2 callback, long transactionId) throws RemoteException {
        int result = 0;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(FrameworkManagerStub.INTERFACE_NAME);
            _data.writeLong(uid);
            _data.writeString(deviceId);
            // Presence marker 1 comes before the agent's fields, the layout used for a non-null
            // parcelable. Unlike findPeer there is no null branch, so agent has to be non-null
            // here.
            _data.writeInt(1);
            agent.writeToParcel(_data, 0);
            _data.writeStrongBinder(callback);
            _data.writeLong(transactionId);
            this.binder.transact(5, _data, _reply, 0);
            // Rethrows an exception written by the remote side before any result is read; reading
            // the int first would misparse the reply header.
            _reply.readException();
            result = _reply.readInt();
            return result;
        } finally {
            // Recycling in finally returns both parcels to the pool on success, on RemoteException
            // and on a rethrown remote exception alike.
            _reply.recycle();
            _data.recycle();
        }
    }

    public final int closeSession(long uid) throws RemoteException {
        int result = 0;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(FrameworkManagerStub.INTERFACE_NAME);
            _data.writeLong(uid);
            this.binder.transact(12, _data, _reply, 0);
            _reply.readException();
            result = _reply.readInt();
            return result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 19 returns no value, but readException still runs so that remote failures reach the
     * caller.
     */
    public final void disconnectPeer(long uid, String deviceId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(FrameworkManagerStub.INTERFACE_NAME);
            _data.writeLong(uid);
            _data.writeString(deviceId);
            this.binder.transact(19, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final int findPeer(long uid, String deviceId, SAPeerAgent agent, long transactionId) throws RemoteException {
        int result = 0;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(FrameworkManagerStub.INTERFACE_NAME);
            _data.writeLong(uid);
            _data.writeString(deviceId);
            // Writes 1 followed by the agent, or only 0 for null, so the receiver knows whether
            // agent fields follow before it reads transactionId.
            if (agent != null) {
                _data.writeInt(1);
                agent.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeLong(transactionId);
            this.binder.transact(8, _data, _reply, 0);
            _reply.readException();
            result = _reply.readInt();
            return result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The code 14 reply carries a 0/1 marker. On 0 no receiver follows and null is returned.
     */
    public final ResultReceiver getResultReceiver(long uid) throws RemoteException {
        ResultReceiver result = null;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(FrameworkManagerStub.INTERFACE_NAME);
            _data.writeLong(uid);
            this.binder.transact(14, _data, _reply, 0);
            _reply.readException();
            if (_reply.readInt() != 0) {
                result = (ResultReceiver) ResultReceiver.CREATOR.createFromParcel(_reply);
            }
            return result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Same marker rule as getResultReceiver: a 0 marker yields null, otherwise the Bundle is
     * rebuilt from the reply through Bundle.CREATOR.
     */
    public final Bundle getPeerInfo(long uid, String deviceId) throws RemoteException {
        Bundle bundle = null;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(FrameworkManagerStub.INTERFACE_NAME);
            _data.writeLong(uid);
            _data.writeString(deviceId);
            this.binder.transact(3, _data, _reply, 0);
            _reply.readException();
            if (_reply.readInt() != 0) {
                bundle = (Bundle) Bundle.CREATOR.createFromParcel(_reply);
            }
            return bundle;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final int addListener(long uid, String deviceId, f_2 callback) throws RemoteException {
        int result = 0;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(FrameworkManagerStub.INTERFACE_NAME);
            _data.writeLong(uid);
            // A fixed -1 long sits between uid and deviceId. Since fields are read by position,
            // dropping it would shift deviceId and the callback.
            _data.writeLong(-1);
            _data.writeString(deviceId);
            _data.writeStrongBinder(callback);
            this.binder.transact(4, _data, _reply, 0);
            _reply.readException();
            result = _reply.readInt();
            return result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 23 with uid, eventType and the callback binder; returns the replied int.
     */
    public final int registerAgentCallback(long uid, int eventType, f_2 callback) throws RemoteException {
        int result = 0;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(FrameworkManagerStub.INTERFACE_NAME);
            _data.writeLong(uid);
            _data.writeInt(eventType);
            _data.writeStrongBinder(callback);
            this.binder.transact(23, _data, _reply, 0);
            _reply.readException();
            result = _reply.readInt();
            return result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Unlike the other calls, the uid goes out as an int rather than a long. A null callback is
     * sent as a null binder.
     */
    public final Bundle requestSessionInfo(int uid, String callbackMethod, IBinder token, FrameworkCallback callback) throws RemoteException {
        Bundle bundle = null;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(FrameworkManagerStub.INTERFACE_NAME);
            _data.writeInt(uid);
            _data.writeString(callbackMethod);
            _data.writeStrongBinder(token == null ? null : token);
            // The constant 9 fills the slot between the token and the callback on every call; the
            // receiver expects an int there.
            _data.writeInt(9);
            _data.writeStrongBinder(callback == null ? null : callback.asBinder());
            this.binder.transact(1, _data, _reply, 0);
            _reply.readException();
            if (_reply.readInt() != 0) {
                bundle = (Bundle) Bundle.CREATOR.createFromParcel(_reply);
            }
            return bundle;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Code 2 writes uid before the message bytes, the reverse of the parameter order. A null array
     * goes out in the Parcel's null-array form.
     */
    public final void sendMessage(byte[] message, long uid) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(FrameworkManagerStub.INTERFACE_NAME);
            _data.writeLong(uid);
            _data.writeByteArray(message);
            this.binder.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
