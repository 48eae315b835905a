/*
 * Defines a Binder IPC contract for querying and toggling a CMC setting keyed by a string
 * argument, and for registering listeners for it. Callers get an implementation through
 * Stub.asInterface, which returns the local object when it is in the same process and otherwise
 * wraps the remote binder in a Proxy. Each Proxy method packs the interface token and its
 * arguments into a Parcel, sends them under a fixed transaction code and unpacks the reply.
 * Stub.onTransact reverses this on the serving side and dispatches to the abstract methods that a
 * service subclass implements. Default is a do-nothing implementation that answers false to every
 * query.
 */
package com.samsung.android.companionservice.aidl.cmc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWearCmcSettingService extends IInterface {
    /**
     * Interface token that every Proxy call writes first and onTransact checks before dispatch;
     * both sides must use this same string or enforceInterface rejects the call, and asInterface
     * also uses it as the key for finding a same-process implementation.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.cmc.IWearCmcSettingService";

    /**
     * Declared void, so the outcome of an activation request can only reach the caller through the
     * callback, not through a return value; the timeout is passed through unchanged as a long.
     */
    void activate(String packageName, boolean on,
            long timeout, IWearCmcSettingActivationResultCallback callback) throws RemoteException;

    boolean getActivation(String packageName) throws RemoteException;

    boolean isActivating() throws RemoteException;

    boolean isCmcSupported(String packageName) throws RemoteException;

    boolean isRemoteConnectionSwitchOn(String packageName) throws RemoteException;

    /**
     * The boolean result crosses the process boundary as an int, 1 or 0, written by onTransact and
     * decoded by the Proxy.
     */
    boolean registerCmcSettingListener(IWearCmcSettingListener listener) throws RemoteException;

    void unregisterCmcSettingListener(IWearCmcSettingListener listener) throws RemoteException;

    /**
     * Server-side base: a service extends this, implements the seven methods and hands the Stub
     * out as its binder. The constructor attaches this object under DESCRIPTOR so that
     * queryLocalInterface can find it from the same process.
     */
    abstract class Stub extends Binder implements IWearCmcSettingService {
        /**
         * Transaction codes shared by Proxy and onTransact. The numbers, not the declaration
         * order, form the wire protocol, so changing one on only one side routes calls to the
         * wrong method. All seven fall inside the 1 to 0xFFFFFF range that onTransact checks for a
         * token.
         */
        static final int TRANSACTION_activate = 6;
        static final int TRANSACTION_getActivation = 5;
        static final int TRANSACTION_isActivating = 4;
        static final int TRANSACTION_isCmcSupported = 3;
        static final int TRANSACTION_isRemoteConnectionSwitchOn = 7;
        static final int TRANSACTION_registerCmcSettingListener = 1;
        static final int TRANSACTION_unregisterCmcSettingListener = 2;

        public Stub()
        {
            this.attachInterface(this, Stub.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and was attached
         * under DESCRIPTOR, it returns the object itself, so calls run directly without parceling.
         * Otherwise it returns a new Proxy that forwards each call over the binder.
         */
        public static IWearCmcSettingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(Stub.DESCRIPTOR);
            // The cast happens only when the local object actually implements this interface;
            // anything else falls through to a Proxy.
            if ((iin != null) && (iin instanceof IWearCmcSettingService)) {
                return (IWearCmcSettingService)iin;
            }

            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean enabled;

            // Only call codes from 1 to 0xFFFFFF carry an interface token. System codes such as
            // INTERFACE_TRANSACTION fall outside this range and are answered without the check.
            // enforceInterface throws SecurityException when the caller's token differs from
            // DESCRIPTOR.
            if ((code >= 1) && (code <= 0xFFFFFF)) {
                data.enforceInterface(Stub.DESCRIPTOR);
            }

            // Each case reads the arguments in exactly the order Proxy wrote them, calls the
            // implementation, writes the no-exception marker and then any result.
            switch (code) {
                // Lets a caller ask which interface this binder serves; the reply holds only the
                // descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(Stub.DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCmcSettingListener:
                    enabled = this.registerCmcSettingListener(IWearCmcSettingListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                case TRANSACTION_unregisterCmcSettingListener:
                    this.unregisterCmcSettingListener(IWearCmcSettingListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isCmcSupported:
                    enabled = this.isCmcSupported(data.readString());
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                case TRANSACTION_isActivating:
                    enabled = this.isActivating();
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                case TRANSACTION_getActivation:
                    enabled = this.getActivation(data.readString());
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                // Reads a string, an int, a long and then a binder, matching Proxy.activate. For
                // example, activate("x", true, 5000, cb) arrives as "x", 1, 5000L and cb's binder,
                // and the int 1 becomes true through the != 0 test.
                case TRANSACTION_activate:
                    this.activate(
                            data.readString(),
                            data.readInt() != 0,
                            data.readLong(),
                            IWearCmcSettingActivationResultCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isRemoteConnectionSwitchOn:
                    enabled = this.isRemoteConnectionSwitchOn(data.readString());
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                // Unknown codes go to Binder's own handling, which deals with the framework's
                // codes and returns false for anything else, so the caller learns the transaction
                // was not understood.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side forwarder. Every method obtains two pooled Parcels, writes the token and its
         * arguments, and makes a blocking transact with flags 0. readException then rethrows any
         * exception the service recorded, and only after that is a result read.
         */
        public static class Proxy implements IWearCmcSettingService {
            private IBinder mRemote;
            /**
             * The binder is kept for the Proxy's lifetime, and asBinder returns it.
             */
            public Proxy(IBinder Remote)
            {
                this.mRemote = Remote;
            }

            /**
             * Writes the same four values in the order the Stub reads them. The callback goes as a
             * binder, so the service side can call back into this process later. Nothing is read
             * from the reply beyond the exception marker.
             */
            public void activate(String deviceId, boolean on,
                    long timeoutMs, IWearCmcSettingActivationResultCallback callback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(IWearCmcSettingService.Stub.DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt((on ? 1 : 0));
                    _data.writeLong(timeoutMs);
                    _data.writeStrongInterface(callback);
                    mRemote.transact(IWearCmcSettingService.Stub.TRANSACTION_activate, _data, _reply, 0);
                    _reply.readException();

                }
                finally
                {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public boolean getActivation(String deviceId) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try
                {
                    _data.writeInterfaceToken(IWearCmcSettingService.Stub.DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(IWearCmcSettingService.Stub.TRANSACTION_getActivation, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true, which agrees with the Stub's 1 or 0
                    // encoding.
                    _result = (0 != _reply.readInt());

                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public String getInterfaceDescriptor() {
                return IWearCmcSettingService.Stub.DESCRIPTOR;
            }

            /**
             * The only call that sends no argument after the token.
             */
            public boolean isActivating() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;

                try
                {
                    _data.writeInterfaceToken(IWearCmcSettingService.Stub.DESCRIPTOR);
                    mRemote.transact(IWearCmcSettingService.Stub.TRANSACTION_isActivating, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());

                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public boolean isCmcSupported(String deviceId) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try
                {
                    _data.writeInterfaceToken(IWearCmcSettingService.Stub.DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(IWearCmcSettingService.Stub.TRANSACTION_isCmcSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());

                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public boolean isRemoteConnectionSwitchOn(String deviceId) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try
                {
                    _data.writeInterfaceToken(IWearCmcSettingService.Stub.DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(IWearCmcSettingService.Stub.TRANSACTION_isRemoteConnectionSwitchOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());

                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public boolean registerCmcSettingListener(IWearCmcSettingListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try
                {
                    _data.writeInterfaceToken(IWearCmcSettingService.Stub.DESCRIPTOR);
                    // Sent as a strong binder reference, which the Stub turns back into a listener
                    // through IWearCmcSettingListener.Stub.asInterface;
                    // unregisterCmcSettingListener sends its listener the same way.
                    _data.writeStrongInterface(listener);
                    mRemote.transact(IWearCmcSettingService.Stub.TRANSACTION_registerCmcSettingListener, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());

                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public void unregisterCmcSettingListener(IWearCmcSettingListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken(IWearCmcSettingService.Stub.DESCRIPTOR);
                    _data.writeStrongInterface(listener);
                    mRemote.transact(IWearCmcSettingService.Stub.TRANSACTION_unregisterCmcSettingListener, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Fallback implementation that does nothing. activate and unregisterCmcSettingListener are
     * no-ops, every query and registerCmcSettingListener return false, and asBinder returns null,
     * so there is no binder to send across processes.
     */
    public static class Default implements IWearCmcSettingService
    {
        public void activate(String appId, boolean connectionRequestActivation,
                             long timeoutMs, IWearCmcSettingActivationResultCallback callback)
        {

        }
        public boolean getActivation(String appId)
        {
            return false;
        }
        public boolean isActivating()
        {
            return false;
        }
        public boolean isCmcSupported(String appId)
        {
            return false;
        }

        public boolean isRemoteConnectionSwitchOn(String appId)
        {
            return false;
        }

        public boolean registerCmcSettingListener(IWearCmcSettingListener listener)
        {
            return false;
        }
        public void unregisterCmcSettingListener(IWearCmcSettingListener listener)
        {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
