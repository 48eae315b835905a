/*
 * Passes the watch's legal information across Binder as a nullable parcelable. The sender uses a
 * Proxy from Stub.asInterface, or the Stub directly when it is in the same process. Proxy writes
 * the interface token, a 1 or 0 presence flag and, for 1, the object's fields. The receiving
 * Stub.onTransact checks the token, reads the flag and, if set, rebuilds the object via CREATOR
 * before calling onLegalInformationDataChange. Changing the write order on one side without the
 * other corrupts the data.
 */
package com.samsung.android.companionservice.aidl.watchstatus.legalinformation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.models.LegalInformationData;

/**
 * Binder callback with the watch's legal information.
 */
public interface ILegalInformationDataChangeListener extends IInterface {
    /**
     * Written ahead of every argument and compared by enforceInterface on arrival; changing it on
     * one side only makes every call fail.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchstatus.legalinformation.ILegalInformationDataChangeListener";

    void onLegalInformationDataChange(LegalInformationData data) throws RemoteException;

    abstract class Stub extends Binder implements ILegalInformationDataChangeListener {
        /**
         * Equal to FIRST_CALL_TRANSACTION; a peer sending any other code reaches Binder's default
         * handler instead of this method.
         */
        static final int TRANSACTION_onLegalInformationDataChange = 1;

        public Stub() {
            // attachInterface lets asInterface hand back this object for in-process callers
            // instead of building a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Three outcomes: null for a null binder, the local Stub when one is registered under
         * DESCRIPTOR, else a Proxy that parcels each call.
         */
        public static ILegalInformationDataChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILegalInformationDataChangeListener) {
                return (ILegalInformationDataChangeListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION carry the token, so only they
            // are checked.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onLegalInformationDataChange: {
                    // A marker of 0 yields null without further reads. Otherwise
                    // LegalInformationData.CREATOR consumes exactly what writeToParcel wrote.
                    LegalInformationData _arg0 = ((0 != data.readInt()) ? LegalInformationData.CREATOR.createFromParcel(data) : null);
                    this.onLegalInformationDataChange(_arg0);
                    // Tells the proxy's readException that the call completed without error.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILegalInformationDataChangeListener {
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
            public void onLegalInformationDataChange(LegalInformationData data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Marker first, body second, matching the readInt then createFromParcel order
                    // on the receiving side.
                    if ((data != null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onLegalInformationDataChange, _data, _reply, 0);
                    // Turns an exception recorded by the remote side back into a local throw.
                    _reply.readException();
                } finally {
                    // Recycling happens in finally so pooled Parcels are released on every path.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
