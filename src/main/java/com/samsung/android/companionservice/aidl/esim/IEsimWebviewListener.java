/*
 * Marshals six callbacks over Binder: four pass an optional Bundle, and two, getDownloadInfo and
 * deviceIccidActivated, pass nothing. asInterface gives the caller either the same-process Stub
 * subclass or a Proxy. Each Proxy method writes the descriptor token, then a presence flag and
 * Bundle where there is one, and transacts synchronously with its code. The Stub's onTransact
 * checks the token, rebuilds any Bundle and dispatches by code to the implementation before
 * writing the no-exception marker.
 */
package com.samsung.android.companionservice.aidl.esim;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for the eSIM subscription web view: profile search and download, ICCID activation, failure.
 */
public interface IEsimWebviewListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.esim.IEsimWebviewListener";

    void profileDownloadedResponse(Bundle bundle) throws RemoteException;

    void profileSearchRes(Bundle bundle) throws RemoteException;

    void getWebviewInfo(Bundle bundle) throws RemoteException;

    void getDownloadInfo() throws RemoteException;

    void deviceIccidActivated() throws RemoteException;

    void subscriptionFailed(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IEsimWebviewListener {
        /**
         * Codes 1 to 6 follow declaration order. They differ from IEsimBesideListener for the
         * shared names getWebviewInfo (3 here, 4 there) and subscriptionFailed (6 here, 7 there);
         * the descriptor token stops a call meant for one interface from landing in the other.
         */
        static final int TRANSACTION_profileDownloadedResponse = 1;
        static final int TRANSACTION_profileSearchRes = 2;
        static final int TRANSACTION_getWebviewInfo = 3;
        static final int TRANSACTION_getDownloadInfo = 4;
        static final int TRANSACTION_deviceIccidActivated = 5;
        static final int TRANSACTION_subscriptionFailed = 6;

        public Stub() {
            // Lets queryLocalInterface return this object in its own process, so asInterface hands
            // it out directly.
            attachInterface(this, DESCRIPTOR);
        }

        public static IEsimWebviewListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IEsimWebviewListener) {
                return (IEsimWebviewListener) iin;
            }
            // Any other binder, from another process or of another type, is wrapped and reached
            // through parcels.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Throws SecurityException when the first token does not equal DESCRIPTOR, before
                // any argument is read.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                // Answered without a token check because INTERFACE_TRANSACTION lies outside the
                // call range.
                return true;
            }
            switch (code) {
                case TRANSACTION_profileDownloadedResponse: {
                    // A leading 0 yields a null Bundle; any other int means the Bundle's data
                    // follows and is parsed.
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.profileDownloadedResponse(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_profileSearchRes: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.profileSearchRes(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWebviewInfo: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.getWebviewInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDownloadInfo: {
                    // No argument follows the token for this code, so nothing more is read from
                    // data.
                    this.getDownloadInfo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deviceIccidActivated: {
                    // Like getDownloadInfo, this call carries only the token.
                    this.deviceIccidActivated();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_subscriptionFailed: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.subscriptionFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes outside 1 to 6, other than the interface query, are left to Binder's
                    // default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Used for a remote listener; every method blocks the calling thread until the receiving
         * process has run the callback and replied.
         */
        private static class Proxy implements IEsimWebviewListener {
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
            public void profileDownloadedResponse(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 1 then the Bundle, or 0 alone for null, mirroring the presence check in
                    // onTransact.
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_profileDownloadedResponse, _data, _reply, 0);
                    // Throws if the remote profileDownloadedResponse raised an exception that came
                    // back in the reply.
                    _reply.readException();
                } finally {
                    // Recycled in finally so both pooled Parcels are returned even when transact
                    // or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void profileSearchRes(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 2 pairs this Bundle with profileSearchRes on the stub.
                    mRemote.transact(Stub.TRANSACTION_profileSearchRes, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getWebviewInfo(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 3 here; the same-named method of IEsimBesideListener uses 4.
                    mRemote.transact(Stub.TRANSACTION_getWebviewInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getDownloadInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Only the token is written, which matches onTransact reading no argument for
                    // code 4.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDownloadInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deviceIccidActivated() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 5, again with no argument after the token.
                    mRemote.transact(Stub.TRANSACTION_deviceIccidActivated, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void subscriptionFailed(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 6, the last defined here, with the same null-or-Bundle layout as the
                    // other Bundle callbacks.
                    mRemote.transact(Stub.TRANSACTION_subscriptionFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
