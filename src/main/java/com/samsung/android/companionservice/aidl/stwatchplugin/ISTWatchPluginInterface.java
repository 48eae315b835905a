/*
 * Declares thirteen calls that a client makes into a service and carries them over binder. The
 * calls cover callback and battery-listener registration, per-device queries, launch requests and
 * boolean preferences stored by device, file and key. A client gets a Proxy from Stub.asInterface.
 * Each Proxy method writes the descriptor token and its arguments, sends a synchronous transaction
 * under that method's code, then reads an exception header and any result. The service extends
 * Stub, whose onTransact checks the token, reads arguments in the order the Proxy wrote them,
 * calls the implementation and writes the reply in the order the Proxy reads it.
 */
package com.samsung.android.companionservice.aidl.stwatchplugin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that STWatchPluginListenerService offers to the smart-things plug-in.
 */
public interface ISTWatchPluginInterface extends IInterface {
    /**
     * Every Proxy request begins with this token. onTransact verifies it with enforceInterface
     * before reading any argument, so both processes must use this exact string.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.stwatchplugin.ISTWatchPluginInterface";

    /**
     * The callbacks object goes across as a binder, not a copy, so the service keeps a live
     * reference through which it can call ISTWatchPluginCallbacks methods in the client's process.
     */
    boolean registerCallBack(ISTWatchPluginCallbacks callbacks) throws RemoteException;

    void unregisterCallBack() throws RemoteException;

    void checkFmmSupported(String btAddress) throws RemoteException;

    boolean isKidsModeSupported(String btAddress) throws RemoteException;

    void requestGearAsThingSettings(boolean needEnableGearAsThings) throws RemoteException;

    String getTargetIdForSTFLaunch(String deviceId) throws RemoteException;

    void openGalaxyWearable(String btAddress) throws RemoteException;

    boolean isConnected(String deviceID) throws RemoteException;

    /**
     * Only a boolean comes back. A WearableBatteryUsageInfo can reach the client only through
     * ISTWatchPluginCallbacks.onWearableBatteryUsageInfo, since no call in this interface carries
     * one.
     */
    boolean getWearableBatteryUsageInfoByDeviceId(String deviceID) throws RemoteException;

    void unregisterBatteryListener() throws RemoteException;

    void registerBatteryListener(String deviceID) throws RemoteException;

    /**
     * All three identifying arguments are plain strings, so they are told apart only by position.
     * Each side must keep the order deviceId, filename, key.
     */
    void setPrefBooleanWithFilename(String deviceId, String filename, String key, boolean value) throws RemoteException;

    boolean gePrefBooleanWithFilename(String deviceId, String filename, String key) throws RemoteException;

    abstract class Stub extends Binder implements ISTWatchPluginInterface {
        /**
         * Codes run from 1 to 13 in declaration order. Each code pairs one case in onTransact with
         * one Proxy method, and a peer built with other numbers would invoke the wrong method.
         */
        static final int TRANSACTION_registerCallBack = 1;
        static final int TRANSACTION_unregisterCallBack = 2;
        static final int TRANSACTION_checkFmmSupported = 3;
        static final int TRANSACTION_isKidsModeSupported = 4;
        static final int TRANSACTION_requestGearAsThingSettings = 5;
        static final int TRANSACTION_getTargetIdForSTFLaunch = 6;
        static final int TRANSACTION_openGalaxyWearable = 7;
        static final int TRANSACTION_isConnected = 8;
        static final int TRANSACTION_getWearableBatteryUsageInfoByDeviceId = 9;
        static final int TRANSACTION_unregisterBatteryListener = 10;
        static final int TRANSACTION_registerBatteryListener = 11;
        static final int TRANSACTION_setPrefBooleanWithFilename = 12;
        static final int TRANSACTION_gePrefBooleanWithFilename = 13;

        public Stub() {
            // Lets asInterface return this very object to a caller in the same process, whose
            // calls then skip parceling entirely.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISTWatchPluginInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISTWatchPluginInterface) {
                return (ISTWatchPluginInterface) iin;
            }
            // No local object is registered under DESCRIPTOR, so the binder is wrapped and every
            // call becomes a transaction.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes in the user call range must carry the token. On a mismatch, enforceInterface
            // throws SecurityException before any argument is read.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // Answers with the descriptor so that a caller can learn which interface this binder
            // serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_registerCallBack: {
                    // readStrongBinder returns the binder the client sent. asInterface turns null
                    // into null, a same-process object into itself, and any other binder into a
                    // Proxy of ISTWatchPluginCallbacks.
                    ISTWatchPluginCallbacks _arg0 = ISTWatchPluginCallbacks.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.registerCallBack(_arg0);
                    // writeNoException must come before the result, because the Proxy calls
                    // readException first and reads the int only afterwards.
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_unregisterCallBack: {
                    this.unregisterCallBack();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkFmmSupported: {
                    String _arg0 = data.readString();
                    this.checkFmmSupported(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isKidsModeSupported: {
                    String _arg0 = data.readString();
                    boolean _result = this.isKidsModeSupported(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_requestGearAsThingSettings: {
                    // The Proxy writes 1 for true and 0 for false, and any nonzero int is taken as
                    // true.
                    boolean _arg0 = (data.readInt() != 0);
                    this.requestGearAsThingSettings(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getTargetIdForSTFLaunch: {
                    String _arg0 = data.readString();
                    String _result = this.getTargetIdForSTFLaunch(_arg0);
                    reply.writeNoException();
                    // A null result is written as a null string and reaches the Proxy as null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_openGalaxyWearable: {
                    String _arg0 = data.readString();
                    this.openGalaxyWearable(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isConnected: {
                    String _arg0 = data.readString();
                    boolean _result = this.isConnected(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getWearableBatteryUsageInfoByDeviceId: {
                    String _arg0 = data.readString();
                    boolean _result = this.getWearableBatteryUsageInfoByDeviceId(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_unregisterBatteryListener: {
                    this.unregisterBatteryListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerBatteryListener: {
                    String _arg0 = data.readString();
                    this.registerBatteryListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPrefBooleanWithFilename: {
                    // The reads run deviceId, filename, key and then the boolean int, which
                    // mirrors the Proxy's writes one for one. Reading them in any other order
                    // would hand the values to the wrong parameters.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    boolean _arg3 = (data.readInt() != 0);
                    this.setPrefBooleanWithFilename(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_gePrefBooleanWithFilename: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    boolean _result = this.gePrefBooleanWithFilename(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default:
                    // Codes not handled here go to Binder.onTransact, which serves the
                    // system-defined codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISTWatchPluginInterface {
            /**
             * Every call is sent through this binder, and asBinder returns it, so passing the
             * Proxy on passes the same remote object.
             */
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
            public boolean registerCallBack(ISTWatchPluginCallbacks callbacks) throws RemoteException {
                // Both parcels come from a shared pool. The finally block returns them even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the callbacks' binder is written, not their state. A null callbacks
                    // argument is sent as a null binder and arrives at the service as null.
                    _data.writeStrongBinder((((callbacks != null)) ? (callbacks.asBinder()) : (null)));
                    // Flags 0 makes the call synchronous: transact blocks until the service's
                    // onTransact has filled _reply.
                    mRemote.transact(Stub.TRANSACTION_registerCallBack, _data, _reply, 0);
                    // Rethrows an exception that the service recorded in the reply. The result int
                    // is read only when none was recorded.
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void unregisterCallBack() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; this call has no arguments.
                    mRemote.transact(Stub.TRANSACTION_unregisterCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void checkFmmSupported(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null btAddress is sent as a null string and reaches the service as null.
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_checkFmmSupported, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isKidsModeSupported(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isKidsModeSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void requestGearAsThingSettings(boolean needEnableGearAsThings) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // true is sent as 1 and false as 0.
                    _data.writeInt(((needEnableGearAsThings) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_requestGearAsThingSettings, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getTargetIdForSTFLaunch(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getTargetIdForSTFLaunch, _data, _reply, 0);
                    _reply.readException();
                    // Null when the service returned null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void openGalaxyWearable(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_openGalaxyWearable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isConnected(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_isConnected, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getWearableBatteryUsageInfoByDeviceId(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getWearableBatteryUsageInfoByDeviceId, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void unregisterBatteryListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent, so unlike registerBatteryListener this request names
                    // no device.
                    mRemote.transact(Stub.TRANSACTION_unregisterBatteryListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerBatteryListener(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The device id is the only argument. Whatever the service does with it
                    // happens on its side of onTransact.
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_registerBatteryListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPrefBooleanWithFilename(String deviceId, String filename, String key, boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order must match the reads in onTransact: three strings, then the
                    // boolean as an int. For example, ("d1", "prefs", "k", true) sends d1, prefs,
                    // k, 1.
                    _data.writeString(deviceId);
                    _data.writeString(filename);
                    _data.writeString(key);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setPrefBooleanWithFilename, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean gePrefBooleanWithFilename(String deviceId, String filename, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same three strings in the same order as for setPrefBooleanWithFilename,
                    // with no value after them.
                    _data.writeString(deviceId);
                    _data.writeString(filename);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_gePrefBooleanWithFilename, _data, _reply, 0);
                    _reply.readException();
                    // The service writes 1 or 0, and any nonzero int counts as true.
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
