/*
 * Marshals seven callbacks over Binder: six take a Bundle and one takes the watch battery level as
 * an int. A holder of the listener gets it through asInterface. Each call on the Proxy then writes
 * the descriptor token, a presence flag and the Bundle (or the bare int), transacts with the
 * matching code and waits for the reply. On the receiving side onTransact verifies the token,
 * rebuilds the argument in the same order, dispatches on the code to the subclass's method and
 * answers with the no-exception marker. Caller and stub must agree on the descriptor, the codes
 * and the argument layout.
 */
package com.samsung.android.companionservice.aidl.esim;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for the eSIM steps shown beside the setup: OTP requests, web view data, battery level, failure.
 */
public interface IEsimBesideListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.esim.IEsimBesideListener";

    void smsOtpSuccess(Bundle bundle) throws RemoteException;

    void reqOtpCode(Bundle bundle) throws RemoteException;

    void reqOtpMsisdn(Bundle bundle) throws RemoteException;

    void getWebviewInfo(Bundle bundle) throws RemoteException;

    void getBatteryLevel(int wearBatteryLevel) throws RemoteException;

    void openIdRequired(Bundle bundle) throws RemoteException;

    void subscriptionFailed(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IEsimBesideListener {
        /**
         * Codes 1 to 7 follow the declaration order of the methods. Each lies inside the
         * FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION range, so every call is token-checked,
         * and changing a number on one side only routes calls to the wrong method.
         */
        static final int TRANSACTION_smsOtpSuccess = 1;
        static final int TRANSACTION_reqOtpCode = 2;
        static final int TRANSACTION_reqOtpMsisdn = 3;
        static final int TRANSACTION_getWebviewInfo = 4;
        static final int TRANSACTION_getBatteryLevel = 5;
        static final int TRANSACTION_openIdRequired = 6;
        static final int TRANSACTION_subscriptionFailed = 7;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it and asInterface skips the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IEsimBesideListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process implementation is returned as is, so its methods run directly on the
            // calling thread with no parcelling.
            if (iin != null && iin instanceof IEsimBesideListener) {
                return (IEsimBesideListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // enforceInterface reads the token the Proxy wrote first and throws SecurityException
            // when it is not DESCRIPTOR; it also moves the read position to the first argument.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION lies outside the call range, so it is answered with the
            // descriptor without a token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_smsOtpSuccess: {
                    // The leading int is the presence flag. A 0 gives a null Bundle with nothing
                    // more read; any other value means a Bundle follows, e.g. flag 1 then the
                    // Bundle's own data.
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.smsOtpSuccess(_arg0);
                    // Reached only when smsOtpSuccess returns normally; the same pattern holds in
                    // every case below.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqOtpCode: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.reqOtpCode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqOtpMsisdn: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.reqOtpMsisdn(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWebviewInfo: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.getWebviewInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getBatteryLevel: {
                    // The battery level travels as a bare int with no presence flag, matching
                    // getBatteryLevel in the Proxy.
                    int _arg0 = data.readInt();
                    this.getBatteryLevel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openIdRequired: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.openIdRequired(_arg0);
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
                    // Codes above 7 fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side used for a remote binder; each method packs its argument into a pooled
         * Parcel and blocks in transact until the other process replies.
         */
        private static class Proxy implements IEsimBesideListener {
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
            public void smsOtpSuccess(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes flag 1 followed by the Bundle, or a lone 0 for null, which is what
                    // the stub's presence check expects; every Bundle method below uses the same
                    // layout.
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes the call synchronous: the thread waits until the remote
                    // smsOtpSuccess has run and replied.
                    mRemote.transact(Stub.TRANSACTION_smsOtpSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqOtpCode(Bundle bundle) throws RemoteException {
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
                    // Code 2 must match TRANSACTION_reqOtpCode on the receiving side; sending
                    // another code would invoke a different callback with this Bundle.
                    mRemote.transact(Stub.TRANSACTION_reqOtpCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reqOtpMsisdn(Bundle bundle) throws RemoteException {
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
                    // Uses code 3 and the same Bundle layout as reqOtpCode; it differs from
                    // reqOtpCode only in the callback it reaches.
                    mRemote.transact(Stub.TRANSACTION_reqOtpMsisdn, _data, _reply, 0);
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
                    // Code 4 reaches getWebviewInfo in this interface. IEsimWebviewListener has a
                    // method of the same name under code 3, and the descriptor token keeps the two
                    // apart.
                    mRemote.transact(Stub.TRANSACTION_getWebviewInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getBatteryLevel(int wearBatteryLevel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a plain int, so any value, including a negative one, reaches the
                    // stub unchanged; no range is checked here.
                    _data.writeInt(wearBatteryLevel);
                    mRemote.transact(Stub.TRANSACTION_getBatteryLevel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openIdRequired(Bundle bundle) throws RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_openIdRequired, _data, _reply, 0);
                    // As with the others, an exception thrown by the remote openIdRequired
                    // surfaces here.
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
                    // Code 7 is the last defined; subscriptionFailed shares its layout with the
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
