/*
 * Declares a cross-process callback contract through which a service reports eSIM profile outcomes
 * and operator or service status to a client, together with the Binder classes that carry each
 * call. Stub.asInterface turns an IBinder into an implementation: the Stub itself inside its own
 * process, otherwise a Proxy that flattens arguments into a Parcel and sends them under a numeric
 * transaction code. On the receiving side, Stub.onTransact checks the interface token, reads the
 * arguments back and calls the matching abstract method on a concrete subclass. Proxy writes and
 * Stub reads must stay in lockstep, code by code.
 */
package com.samsung.android.companionservice.aidl.esim;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionservice.aidl.esim.server.CheckEligibleOnlyResponse;
import com.samsung.android.companionservice.aidl.esim.server.RefreshPushTokenResponse;

/**
 * Binder callback for the eSIM profile screens: enable, disable, delete and reset results, operator and service info.
 */
public interface IProfileManageListener extends IInterface {
    /**
     * Interface token written at the head of every call parcel and checked by onTransact. Both
     * processes must use the identical string, and asInterface uses it to find an implementation
     * in the local process.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.esim.IProfileManageListener";

    /**
     * Each Bundle argument travels as a nullable value. If the sender passes null, the receiving
     * implementation also gets null, so implementations must cope with a null bundle.
     */
    void enableProfileRes(Bundle bundle) throws RemoteException;

    void disableProfileRes(Bundle bundle) throws RemoteException;

    void deleteProfileRes(Bundle bundle) throws RemoteException;

    void resetProfileRes(Bundle bundle) throws RemoteException;

    void reqOtpMsisdn(Bundle bundle) throws RemoteException;

    void operatorInfo(Bundle bundle) throws RemoteException;

    /**
     * Takes no arguments, so its transaction carries only the interface token.
     */
    void profileListRes() throws RemoteException;

    void getWebviewInfo(Bundle bundle) throws RemoteException;

    void serviceStatusInfo(Bundle bundle) throws RemoteException;

    void simChangeEvent() throws RemoteException;

    void mobileDataRequired() throws RemoteException;

    void operatorInfoUnavailable() throws RemoteException;

    void operatorInfoAvailable() throws RemoteException;

    void checkServiceFailed(Bundle bundle) throws RemoteException;

    void subscriptionFailed(Bundle bundle) throws RemoteException;

    /**
     * Unlike the Bundle methods, the last two take typed Parcelable responses, which the receiving
     * side rebuilds with each class's own CREATOR.
     */
    void sendCheckEligibleOnlyToApp(CheckEligibleOnlyResponse response) throws RemoteException;

    void sendRefreshPushTokenResponseToApp(RefreshPushTokenResponse response) throws RemoteException;

    /**
     * Receiving side of the contract: a subclass implements the callback methods, and the Binder
     * framework hands incoming parcels to onTransact, which decodes them into those calls.
     */
    abstract class Stub extends Binder implements IProfileManageListener {
        /**
         * Codes run from 1, which equals FIRST_CALL_TRANSACTION, up to 17 in declaration order.
         * Proxy and Stub share these constants, so renumbering any of them changes the wire
         * contract for every peer built with the old numbers.
         */
        static final int TRANSACTION_enableProfileRes = 1;
        static final int TRANSACTION_disableProfileRes = 2;
        static final int TRANSACTION_deleteProfileRes = 3;
        static final int TRANSACTION_resetProfileRes = 4;
        static final int TRANSACTION_reqOtpMsisdn = 5;
        static final int TRANSACTION_operatorInfo = 6;
        static final int TRANSACTION_profileListRes = 7;
        static final int TRANSACTION_getWebviewInfo = 8;
        static final int TRANSACTION_serviceStatusInfo = 9;
        static final int TRANSACTION_simChangeEvent = 10;
        static final int TRANSACTION_mobileDataRequired = 11;
        static final int TRANSACTION_operatorInfoUnavailable = 12;
        static final int TRANSACTION_operatorInfoAvailable = 13;
        static final int TRANSACTION_checkServiceFailed = 14;
        static final int TRANSACTION_subscriptionFailed = 15;
        static final int TRANSACTION_sendCheckEligibleOnlyToApp = 16;
        static final int TRANSACTION_sendRefreshPushTokenResponseToApp = 17;

        /**
         * Registers this object under DESCRIPTOR, so that queryLocalInterface on this binder
         * returns it. That is what lets asInterface skip the Proxy for callers in the same
         * process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder owned by this process yields its own Stub, so calls
         * become direct Java calls with no parceling. Any other binder is wrapped in a new Proxy.
         */
        public static IProfileManageListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps a local object registered under this descriptor from being
            // returned unless it actually implements this interface.
            if (iin != null && iin instanceof IProfileManageListener) {
                return (IProfileManageListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the binder object that other processes receive and call into.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // For codes in the user call range (1 to 17 here), enforceInterface reads the leading
            // token and throws SecurityException if it differs from DESCRIPTOR. The read also
            // moves the parcel past the token, so the argument reads below start at the right
            // position.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION is a system code outside the call range, so it skips the token
            // check. It is answered with the descriptor string only.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_enableProfileRes: {
                    // Nullable decoding: an int flag comes before the payload, and a nonzero flag
                    // means a Bundle follows. For example, a Proxy called with null writes 0, so
                    // this line reads 0 and passes null to the implementation without reading
                    // further.
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.enableProfileRes(_arg0);
                    // The no-exception header tells the caller's readException that the call
                    // completed normally. Returning true marks the code as handled.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disableProfileRes: {
                    // Same flag-then-Bundle layout as the enable case. Only the dispatched method
                    // differs, and it is chosen by the code alone.
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.disableProfileRes(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteProfileRes: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.deleteProfileRes(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resetProfileRes: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.resetProfileRes(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reqOtpMsisdn: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.reqOtpMsisdn(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_operatorInfo: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.operatorInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_profileListRes: {
                    // No arguments follow the token for this code, so nothing is read from data
                    // before the call.
                    this.profileListRes();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWebviewInfo: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.getWebviewInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_serviceStatusInfo: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.serviceStatusInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_simChangeEvent: {
                    // The parameterless events in codes 10 to 13 are dispatched the same way:
                    // token check, call, success header.
                    this.simChangeEvent();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mobileDataRequired: {
                    this.mobileDataRequired();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_operatorInfoUnavailable: {
                    this.operatorInfoUnavailable();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_operatorInfoAvailable: {
                    this.operatorInfoAvailable();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkServiceFailed: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.checkServiceFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_subscriptionFailed: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.subscriptionFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendCheckEligibleOnlyToApp: {
                    // Same flag-then-payload layout as the Bundle cases, but the object is rebuilt
                    // by CheckEligibleOnlyResponse.CREATOR. That CREATOR must read fields in the
                    // order the class's writeToParcel wrote them.
                    CheckEligibleOnlyResponse _arg0 = ((0 != data.readInt()) ? CheckEligibleOnlyResponse.CREATOR.createFromParcel(data) : null);
                    this.sendCheckEligibleOnlyToApp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendRefreshPushTokenResponseToApp: {
                    // Code 17, the last one, rebuilds a RefreshPushTokenResponse the same way.
                    RefreshPushTokenResponse _arg0 = ((0 != data.readInt()) ? RefreshPushTokenResponse.CREATOR.createFromParcel(data) : null);
                    this.sendRefreshPushTokenResponseToApp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Any code not listed above goes to Binder's own handling, which covers the
                    // framework's system transactions.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Caller-side implementation, used when the target lives in another process. Each method
         * packs its arguments into pooled Parcels and performs a blocking transact on the remote
         * binder.
         */
        private static class Proxy implements IProfileManageListener {
            /**
             * Binder of the remote Stub. Every call goes through it, and asBinder returns it so
             * the proxy can be passed on or compared by identity.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of the interface. It reports the same token that each call writes.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void enableProfileRes(Bundle bundle) throws RemoteException {
                // Both parcels come from a shared pool and are handed back in the finally block.
                // That happens even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must go first, because the Stub's enforceInterface reads it before
                    // any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the bundle, or only 0 for null. This matches the flag
                    // the Stub reads before deciding whether to unparcel a Bundle.
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call: the calling thread blocks until the
                    // remote onTransact returns. A failure of the binder link surfaces as
                    // RemoteException.
                    mRemote.transact(Stub.TRANSACTION_enableProfileRes, _data, _reply, 0);
                    // Rethrows an exception the remote side recorded in the reply. After a
                    // writeNoException it returns without effect.
                    _reply.readException();
                } finally {
                    // Returns the parcels to the pool. Neither parcel may be used after recycling.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disableProfileRes(Bundle bundle) throws RemoteException {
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
                    // Same sequence as enableProfileRes under its own code. The code passed here
                    // alone decides which abstract method the Stub dispatches to.
                    mRemote.transact(Stub.TRANSACTION_disableProfileRes, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteProfileRes(Bundle bundle) throws RemoteException {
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
                    // The code must match the Stub case that calls deleteProfileRes, otherwise the
                    // bundle reaches the wrong callback.
                    mRemote.transact(Stub.TRANSACTION_deleteProfileRes, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resetProfileRes(Bundle bundle) throws RemoteException {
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
                    // Code 4, the reset result, is marshalled exactly like the other profile
                    // results.
                    mRemote.transact(Stub.TRANSACTION_resetProfileRes, _data, _reply, 0);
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
                    // The OTP request bundle is carried the same way and may be null on arrival.
                    mRemote.transact(Stub.TRANSACTION_reqOtpMsisdn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void operatorInfo(Bundle bundle) throws RemoteException {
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
                    // Operator information travels as a nullable Bundle under code 6.
                    mRemote.transact(Stub.TRANSACTION_operatorInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void profileListRes() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No payload: only the token is written before transact, matching the Stub
                    // case that reads nothing.
                    mRemote.transact(Stub.TRANSACTION_profileListRes, _data, _reply, 0);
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
                    // Code 8, decoded on the other side as a nullable Bundle for getWebviewInfo.
                    mRemote.transact(Stub.TRANSACTION_getWebviewInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void serviceStatusInfo(Bundle bundle) throws RemoteException {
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
                    // Service status uses the same flag-then-Bundle layout under code 9.
                    mRemote.transact(Stub.TRANSACTION_serviceStatusInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void simChangeEvent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Even without arguments the call is two-way, so the caller still waits for
                    // the remote method to finish.
                    mRemote.transact(Stub.TRANSACTION_simChangeEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void mobileDataRequired() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_mobileDataRequired, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void operatorInfoUnavailable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Codes 12 and 13 signal operator information becoming unavailable and
                    // available. Each is a separate empty transaction, not a single call with a
                    // flag.
                    mRemote.transact(Stub.TRANSACTION_operatorInfoUnavailable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void operatorInfoAvailable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_operatorInfoAvailable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void checkServiceFailed(Bundle bundle) throws RemoteException {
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
                    // Failure reports still go through the synchronous path, and readException can
                    // rethrow a failure raised while the remote side handles them.
                    mRemote.transact(Stub.TRANSACTION_checkServiceFailed, _data, _reply, 0);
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
                    // Code 15 carries the subscription failure bundle, null-flagged like the
                    // others.
                    mRemote.transact(Stub.TRANSACTION_subscriptionFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendCheckEligibleOnlyToApp(CheckEligibleOnlyResponse response) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The response object writes its own fields through writeToParcel. The remote
                    // side rebuilds it with CheckEligibleOnlyResponse.CREATOR, so both ends must
                    // agree on that class's field layout.
                    if ((response != null)) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendCheckEligibleOnlyToApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendRefreshPushTokenResponseToApp(RefreshPushTokenResponse response) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((response != null)) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 17. The matching Stub case unparcels a RefreshPushTokenResponse, so the
                    // object written above must be that type's own serialization.
                    mRemote.transact(Stub.TRANSACTION_sendRefreshPushTokenResponseToApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
