/*
 * Defines the Binder callback contract through which a remote peer reports the progress and
 * results of an eSIM setup flow: profile search, download and enable results, operator, service,
 * subscription and offer status, failures and one-number checks. A caller holding an IBinder turns
 * it into this interface with Stub.asInterface, which returns either the local object or a Proxy.
 * Each Proxy method flattens its arguments into a Parcel, tags them with a transaction code and
 * blocks on transact; on the receiving side Stub.onTransact reads the code, unpacks the same
 * fields in the same order and calls the matching abstract method. Most Bundle-carrying callbacks
 * are in/out, so the callee's edits travel back to the caller's Bundle. Default supplies
 * do-nothing bodies and _Parcel the null-aware Parcelable encoding both sides share.
 */
package com.samsung.android.companionservice.aidl.esim;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every callback returns void and may throw RemoteException, which a cross-process caller gets
 * when the transaction fails or the reply carries an exception; a caller in the same process gets
 * the implementation's own behaviour directly.
 */
public interface IEsimSetupListener extends IInterface {

    /**
     * Interface token written at the head of every request and checked by the Stub before
     * dispatch; both sides must use the identical string or enforceInterface rejects the call, so
     * it cannot be renamed on one side alone.
     */
    public static final String DESCRIPTOR = "com.samsung.android.companionservice.aidl.esim.IEsimSetupListener";

    void activatingProfile() throws RemoteException;

    void cannotQueryAllowed() throws RemoteException;

    /**
     * In/out: changes the implementation makes to the Bundle are sent back and copied into the
     * caller's Bundle by the Proxy.
     */
    void checkServiceFailed(Bundle bundle) throws RemoteException;

    void deviceIccidActivated() throws RemoteException;

    /**
     * Unlike the other Bundle callbacks this one is in-only: the Stub writes nothing after the
     * no-exception header, and the Proxy reads nothing back.
     */
    void enableProfileRes(Bundle bundle) throws RemoteException;

    void esimManageSubscription() throws RemoteException;

    /**
     * The int crosses the wire unchanged; no range is checked on either side.
     */
    void getBatteryLevel(int batteryLevel) throws RemoteException;

    void getDownloadInfo() throws RemoteException;

    void getGoogleFiCodeFailure(int errorCode) throws RemoteException;

    void getWebviewInfo(Bundle bundle) throws RemoteException;

    void handleOneNumberInKidsMode() throws RemoteException;

    /**
     * The boolean is sent as an int, 1 for true and 0 for false, followed by the string, which may
     * be null.
     */
    void isMatchedOneNumber(boolean isMatchedOneNumber, String mdn) throws RemoteException;

    void jumpSubscription() throws RemoteException;

    void mobileDataRequired() throws RemoteException;

    void operatorInfo(Bundle bundle) throws RemoteException;

    void profileDownloadedResponse(Bundle bundle) throws RemoteException;

    void profileListRes() throws RemoteException;

    void profileSearchRes(Bundle bundle) throws RemoteException;

    void redeemSpacetimeOfferStatusInfo(Bundle bundle) throws RemoteException;

    void reqOtpMsisdn(Bundle bundle) throws RemoteException;

    void serviceStatusInfo(Bundle bundle) throws RemoteException;

    void setProfileProgress(Bundle bundle) throws RemoteException;

    void spacetimeOfferStatusInfo(Bundle bundle) throws RemoteException;

    void startSubscription() throws RemoteException;

    void subscriptionFailed(Bundle bundle) throws RemoteException;

    /**
     * Receiving half of the contract: an implementation subclasses Stub, overrides the callbacks
     * and hands the object out as an IBinder, and onTransact turns incoming transactions back into
     * method calls.
     */
    public static abstract class Stub extends Binder implements IEsimSetupListener {
        /**
         * Transaction codes shared by Stub and Proxy; each value from 1 to 25 is used once. Sender
         * and receiver must agree on every number, so changing one breaks peers built against the
         * old table and a duplicate would route two methods to one case.
         */
        static final int TRANSACTION_activatingProfile = 18;
        static final int TRANSACTION_cannotQueryAllowed = 10;
        static final int TRANSACTION_checkServiceFailed = 19;
        static final int TRANSACTION_deviceIccidActivated = 9;
        static final int TRANSACTION_enableProfileRes = 7;
        static final int TRANSACTION_esimManageSubscription = 14;
        static final int TRANSACTION_getBatteryLevel = 8;
        static final int TRANSACTION_getDownloadInfo = 11;
        static final int TRANSACTION_getGoogleFiCodeFailure = 22;
        static final int TRANSACTION_getWebviewInfo = 2;
        static final int TRANSACTION_handleOneNumberInKidsMode = 20;
        static final int TRANSACTION_isMatchedOneNumber = 13;
        static final int TRANSACTION_jumpSubscription = 15;
        static final int TRANSACTION_mobileDataRequired = 12;
        static final int TRANSACTION_operatorInfo = 1;
        static final int TRANSACTION_profileDownloadedResponse = 5;
        static final int TRANSACTION_profileListRes = 21;
        static final int TRANSACTION_profileSearchRes = 6;
        static final int TRANSACTION_redeemSpacetimeOfferStatusInfo = 24;
        static final int TRANSACTION_reqOtpMsisdn = 16;
        static final int TRANSACTION_serviceStatusInfo = 3;
        static final int TRANSACTION_setProfileProgress = 17;
        static final int TRANSACTION_spacetimeOfferStatusInfo = 23;
        static final int TRANSACTION_startSubscription = 25;
        static final int TRANSACTION_subscriptionFailed = 4;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface on its own binder
         * finds it and asInterface can skip the Proxy for callers in the same process.
         */
        public Stub() {
            attachInterface(this, IEsimSetupListener.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Otherwise it asks the binder for a local implementation
         * registered under DESCRIPTOR; if one exists and implements this interface it is returned
         * as is, so calls run directly with no parceling. Any other binder, normally one from
         * another process, is wrapped in a new Proxy on each call.
         */
        public static IEsimSetupListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // Yields non-null only when the binder lives in this process and was registered by
            // attachInterface with the same descriptor.
            IInterface localInterface = binder.queryLocalInterface(IEsimSetupListener.DESCRIPTOR);
            // The instanceof test keeps a local object registered under the same string but of
            // another type from being cast; such a binder is treated like a remote one.
            if (localInterface == null || !(localInterface instanceof IEsimSetupListener)) {
                return new Proxy(binder);
            }
            return (IEsimSetupListener) localInterface;
        }

        /**
         * The Stub is itself the Binder, so it hands back itself.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming transaction: checks the token, answers the descriptor query,
         * then reads arguments in the exact order the Proxy wrote them, calls the callback and
         * writes the reply. Returning true tells Binder the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token check covers codes 1 through 16777215, which includes all 25 callback
            // codes; a request whose header does not carry DESCRIPTOR makes enforceInterface throw
            // before any argument is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(IEsimSetupListener.DESCRIPTOR);
            }
            // Code 1598968902 lies outside that checked range, so it is answered without a token
            // check: the reply is just the descriptor string, and no callback runs.
            if (code == 1598968902) {
                reply.writeString(IEsimSetupListener.DESCRIPTOR);
                return true;
            }

            // For the in/out Bundle cases the reply is the no-exception header, then a presence
            // int and the Bundle itself; for the other cases the header alone is the whole reply.
            switch (code) {
                // Typical in/out case: the incoming Bundle is decoded, handed to the callback, and
                // then written back so the caller sees whatever the callback put into it.
                case TRANSACTION_operatorInfo: {
                    // Reads the presence int first: 0 gives a null Bundle, any other value makes
                    // Bundle.CREATOR build one from the following bytes.
                    Bundle bundle = (Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR);
                    operatorInfo(bundle);
                    // Must precede the Bundle, because the Proxy calls readException before it
                    // reads the presence int.
                    reply.writeNoException();
                    // Flag 1 is Parcelable's PARCELABLE_WRITE_RETURN_VALUE, marking this as a
                    // return write. If the callback received null, only a 0 is written and the
                    // caller's Bundle is left untouched.
                    _Parcel.writeTypedObject2(reply, bundle, 1);
                    return true;
                }
                case TRANSACTION_getWebviewInfo: {
                    Bundle bundle = (Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR);
                    getWebviewInfo(bundle);
                    reply.writeNoException();
                    _Parcel.writeTypedObject2(reply, bundle, 1);
                    return true;
                }
                case TRANSACTION_serviceStatusInfo: {
                    Bundle bundle = (Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR);
                    serviceStatusInfo(bundle);
                    reply.writeNoException();
                    _Parcel.writeTypedObject2(reply, bundle, 1);
                    return true;
                }
                case TRANSACTION_subscriptionFailed: {
                    Bundle bundle = (Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR);
                    subscriptionFailed(bundle);
                    reply.writeNoException();
                    _Parcel.writeTypedObject2(reply, bundle, 1);
                    return true;
                }
                case TRANSACTION_profileDownloadedResponse: {
                    Bundle bundle = (Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR);
                    profileDownloadedResponse(bundle);
                    reply.writeNoException();
                    _Parcel.writeTypedObject2(reply, bundle, 1);
                    return true;
                }
                case TRANSACTION_profileSearchRes: {
                    Bundle bundle = (Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR);
                    profileSearchRes(bundle);
                    reply.writeNoException();
                    _Parcel.writeTypedObject2(reply, bundle, 1);
                    return true;
                }
                // In-only: the Bundle is decoded and passed on, and nothing follows the header in
                // the reply.
                case TRANSACTION_enableProfileRes: {
                    enableProfileRes((Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                // The int is read straight from the request, mirroring the single writeInt in the
                // Proxy.
                case TRANSACTION_getBatteryLevel: {
                    getBatteryLevel(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                // Calls without arguments read nothing past the token; the reply still carries the
                // header so the caller's readException can report a failure.
                case TRANSACTION_deviceIccidActivated: {
                    deviceIccidActivated();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cannotQueryAllowed: {
                    cannotQueryAllowed();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDownloadInfo: {
                    getDownloadInfo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mobileDataRequired: {
                    mobileDataRequired();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isMatchedOneNumber: {
                    // Java evaluates arguments left to right, so the int is read before the
                    // string, matching the Proxy's write order. Any non-zero int counts as true,
                    // so 2 would also arrive as true.
                    isMatchedOneNumber(data.readInt() != 0, data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_esimManageSubscription: {
                    esimManageSubscription();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_jumpSubscription: {
                    jumpSubscription();
                    reply.writeNoException();
                    return true;
                }
                // Same in/out pattern as operatorInfo: the Bundle is read, passed to the callback
                // and written back with flag 1.
                case TRANSACTION_reqOtpMsisdn: {
                    Bundle bundle = (Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR);
                    reqOtpMsisdn(bundle);
                    reply.writeNoException();
                    _Parcel.writeTypedObject2(reply, bundle, 1);
                    return true;
                }
                case TRANSACTION_setProfileProgress: {
                    Bundle bundle = (Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR);
                    setProfileProgress(bundle);
                    reply.writeNoException();
                    _Parcel.writeTypedObject2(reply, bundle, 1);
                    return true;
                }
                case TRANSACTION_activatingProfile: {
                    activatingProfile();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkServiceFailed: {
                    Bundle bundle = (Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR);
                    checkServiceFailed(bundle);
                    reply.writeNoException();
                    _Parcel.writeTypedObject2(reply, bundle, 1);
                    return true;
                }
                case TRANSACTION_handleOneNumberInKidsMode: {
                    handleOneNumberInKidsMode();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_profileListRes: {
                    profileListRes();
                    reply.writeNoException();
                    return true;
                }
                // Plain int argument, read once and passed through with no check.
                case TRANSACTION_getGoogleFiCodeFailure: {
                    getGoogleFiCodeFailure(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_spacetimeOfferStatusInfo: {
                    Bundle bundle = (Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR);
                    spacetimeOfferStatusInfo(bundle);
                    reply.writeNoException();
                    _Parcel.writeTypedObject2(reply, bundle, 1);
                    return true;
                }
                case TRANSACTION_redeemSpacetimeOfferStatusInfo: {
                    Bundle bundle = (Bundle) _Parcel.readTypedObject2(data, Bundle.CREATOR);
                    redeemSpacetimeOfferStatusInfo(bundle);
                    reply.writeNoException();
                    _Parcel.writeTypedObject2(reply, bundle, 1);
                    return true;
                }
                case TRANSACTION_startSubscription: {
                    startSubscription();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's own handling, which covers its built-in
                    // transactions and reports false for anything else.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client half used for binders in other processes; each method packs its arguments, makes
         * a blocking transact call and, for in/out Bundles, copies the reply back into the
         * caller's object.
         */
        public static class Proxy implements IEsimSetupListener {
            /**
             * The remote binder every call is sent through; set once in the constructor and never
             * replaced.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, not the Proxy, so passing this listener on sends
             * the original binder.
             */
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Reports the same token the Proxy writes into each request.
             */
            public String getInterfaceDescriptor() {
                return IEsimSetupListener.DESCRIPTOR;
            }

            /**
             * In/out call: the caller's Bundle is sent, and after the reply its contents are
             * refreshed from the callee's copy when the callee wrote one back.
             */
            @Override
            public void operatorInfo(Bundle bundle) throws RemoteException {
                // Two Parcels are taken from the pool, one for the request and one for the reply;
                // both are returned in the finally block.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, since the Stub's enforceInterface reads it before
                    // any argument.
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    // Writes 0 for a null Bundle, otherwise 1 and then the Bundle, which is the
                    // layout readTypedObject on the Stub expects.
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    // Flags 0 make this a two-way call: the thread blocks until the Stub has run
                    // the callback and written its reply.
                    this.mRemote.transact(TRANSACTION_operatorInfo, data, reply, 0);
                    // Throws here if the reply carries an exception instead of the no-exception
                    // header, so the Bundle is not read back in that case.
                    reply.readException();
                    // The presence int written by the Stub: 1 when the callee's Bundle is
                    // attached, 0 when it was null, in which case the caller's Bundle keeps its
                    // old contents.
                    if (reply.readInt() != 0) {
                        // Overwrites the caller's own Bundle in place with the returned data,
                        // which is how changes made in the other process become visible here.
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    // Runs even when transact or readException throws, so both pooled Parcels are
                    // always recycled once; neither may be used after this point.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getWebviewInfo(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_getWebviewInfo, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void serviceStatusInfo(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_serviceStatusInfo, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void subscriptionFailed(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_subscriptionFailed, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void profileDownloadedResponse(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_profileDownloadedResponse, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void profileSearchRes(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_profileSearchRes, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * In-only counterpart of the other Bundle calls: after readException nothing is read,
             * so the caller's Bundle is never updated.
             */
            @Override
            public void enableProfileRes(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_enableProfileRes, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends a single int after the token; the Stub reads exactly one int back out.
             */
            @Override
            public void getBatteryLevel(int batteryLevel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    data.writeInt(batteryLevel);
                    this.mRemote.transact(TRANSACTION_getBatteryLevel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * No arguments follow the token; the call still waits for the reply so that a remote
             * exception reaches the caller.
             */
            @Override
            public void deviceIccidActivated() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_deviceIccidActivated, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cannotQueryAllowed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_cannotQueryAllowed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getDownloadInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getDownloadInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void mobileDataRequired() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_mobileDataRequired, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the boolean and the string in the same order the Stub reads them; swapping
             * the two writes would misread both values.
             */
            @Override
            public void isMatchedOneNumber(boolean isMatchedOneNumber, String mdn) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    // A boolean becomes 1 or 0 because it is sent as a plain int.
                    data.writeInt(isMatchedOneNumber ? 1 : 0);
                    data.writeString(mdn);
                    this.mRemote.transact(TRANSACTION_isMatchedOneNumber, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void esimManageSubscription() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_esimManageSubscription, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void jumpSubscription() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_jumpSubscription, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * In/out Bundle call following the same pattern as operatorInfo.
             */
            @Override
            public void reqOtpMsisdn(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_reqOtpMsisdn, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * In/out: progress data placed in the Bundle by the callee is copied back into the
             * caller's Bundle.
             */
            @Override
            public void setProfileProgress(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_setProfileProgress, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void activatingProfile() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_activatingProfile, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * In/out: the failure details sent may be changed by the callee and are copied back
             * when returned.
             */
            @Override
            public void checkServiceFailed(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_checkServiceFailed, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void handleOneNumberInKidsMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_handleOneNumberInKidsMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void profileListRes() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_profileListRes, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The int is written after the token and read back unchanged by the Stub.
             */
            @Override
            public void getGoogleFiCodeFailure(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    data.writeInt(errorCode);
                    this.mRemote.transact(TRANSACTION_getGoogleFiCodeFailure, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * In/out Bundle call with the same write, transact and read-back steps as
             * operatorInfo.
             */
            @Override
            public void spacetimeOfferStatusInfo(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_spacetimeOfferStatusInfo, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same in/out steps as spacetimeOfferStatusInfo, under its own transaction code.
             */
            @Override
            public void redeemSpacetimeOfferStatusInfo(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    _Parcel.writeTypedObject2(data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_redeemSpacetimeOfferStatusInfo, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * No-argument call with the highest transaction code, 25; only the token is sent.
             */
            @Override
            public void startSubscription() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IEsimSetupListener.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_startSubscription, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public class Default implements IEsimSetupListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        /**
         * Every callback below is empty: Bundles are left unchanged and ints and strings are
         * ignored.
         */
        @Override
        public void operatorInfo(Bundle bundle) throws RemoteException {
        }

        @Override
        public void getWebviewInfo(Bundle bundle) throws RemoteException {
        }

        @Override
        public void serviceStatusInfo(Bundle bundle) throws RemoteException {
        }

        @Override
        public void subscriptionFailed(Bundle bundle) throws RemoteException {
        }

        @Override
        public void profileDownloadedResponse(Bundle bundle) throws RemoteException {
        }

        @Override
        public void profileSearchRes(Bundle bundle) throws RemoteException {
        }

        @Override
        public void enableProfileRes(Bundle bundle) throws RemoteException {
        }

        @Override
        public void getBatteryLevel(int batteryLevel) throws RemoteException {
        }

        @Override
        public void deviceIccidActivated() throws RemoteException {
        }

        @Override
        public void cannotQueryAllowed() throws RemoteException {
        }

        @Override
        public void getDownloadInfo() throws RemoteException {
        }

        @Override
        public void mobileDataRequired() throws RemoteException {
        }

        @Override
        public void isMatchedOneNumber(boolean isMatchedOneNumber, String mdn) throws RemoteException {
        }

        @Override
        public void esimManageSubscription() throws RemoteException {
        }

        @Override
        public void jumpSubscription() throws RemoteException {
        }

        @Override
        public void reqOtpMsisdn(Bundle bundle) throws RemoteException {
        }

        @Override
        public void setProfileProgress(Bundle bundle) throws RemoteException {
        }

        @Override
        public void activatingProfile() throws RemoteException {
        }

        @Override
        public void checkServiceFailed(Bundle bundle) throws RemoteException {
        }

        @Override
        public void handleOneNumberInKidsMode() throws RemoteException {
        }

        @Override
        public void profileListRes() throws RemoteException {
        }

        @Override
        public void getGoogleFiCodeFailure(int errorCode) throws RemoteException {
        }

        @Override
        public void spacetimeOfferStatusInfo(Bundle bundle) throws RemoteException {
        }

        @Override
        public void redeemSpacetimeOfferStatusInfo(Bundle bundle) throws RemoteException {
        }

        @Override
        public void startSubscription() throws RemoteException {
        }
    }

    /**
     * Null-aware Parcelable helpers used by both Stub and Proxy, so both sides encode a possibly
     * null Bundle the same way: one presence int, then the payload only when present.
     */
    class _Parcel {
        /**
         * Takes a raw Creator and returns Object, so callers cast the result to the type the
         * Creator builds, as the Stub does with Bundle.
         */
        public static Object readTypedObject2(Parcel data, Parcelable.Creator creator) {
            return readTypedObject(data, creator);
        }

        /**
         * Non-generic entry point to writeTypedObject; the flags go to writeToParcel unchanged, 0
         * for requests and 1 for replies in this interface.
         */
        public static void writeTypedObject2(Parcel reply, Parcelable bundle, int parcelableFlags) {
            writeTypedObject(reply, bundle, parcelableFlags);
        }

        /**
         * Reads what writeTypedObject wrote: one int, then the object only when that int is
         * non-zero.
         */
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            // 0 means null was written, so nothing more is consumed; any other value is followed
            // by the object's data.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T bundle, int parcelableFlags) {
            // For a non-null object it writes 1 followed by its data, for example a Bundle becomes
            // 1 and then the Bundle bytes.
            if (bundle != null) {
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, parcelableFlags);
                return;
            }

            // A null object costs just this int, so the reader stops after it and returns null.
            parcel.writeInt(0);
        }
    }
}
