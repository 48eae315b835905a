/*
 * Defines a Binder callback contract for Wi-Fi P2P events in the standard AIDL layout: connected
 * with a peer IP string, disconnected, and error with an int reason. A receiver subclasses Stub,
 * whose onTransact unpacks each incoming transaction and calls the matching method. A sender gets
 * the interface through Stub.asInterface, which returns the local object when it is in the same
 * process, or else a Proxy that turns each call into a synchronous transact. Both sides must agree
 * on DESCRIPTOR and on transaction codes 1 to 3, and Default is a do-nothing implementation with
 * no binder.
 */
package com.samsung.android.companionservice.aidl.wifidirect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WiFiDirectListener extends IInterface{
    /**
     * Every Proxy call writes this as the interface token and Stub checks it, so both processes
     * must use this exact string.
     */
    public static final String DESCRIPTOR = "com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener";


    void onWifiP2pConnected(String connectedDeviceIp) throws RemoteException;

    void onWifiP2pDisconnected() throws RemoteException;

    void onWifiP2pError(int reason) throws RemoteException;

    public static abstract class Stub extends Binder implements WiFiDirectListener {
        /**
         * onTransact and the Proxy use the literals 1, 2 and 3 rather than these constants, so
         * renumbering means editing all of those places.
         */
        static final int TRANSACTION_onWifiP2pConnected = 1;
        static final int TRANSACTION_onWifiP2pDisconnected = 2;
        static final int TRANSACTION_onWifiP2pError = 3;

        public Stub() {
            // Registers this object as the local implementation for DESCRIPTOR, which is what lets
            // asInterface in the same process return it directly.
            attachInterface(this, WiFiDirectListener.DESCRIPTOR);
        }

        /**
         * A null binder yields null. When queryLocalInterface finds an object implementing this
         * interface, the caller gets it back with no marshalling; otherwise the binder is remote
         * and is wrapped in a Proxy.
         */
        public static WiFiDirectListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(WiFiDirectListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof WiFiDirectListener)) {
                return new WiFiDirectListener.Stub.Proxy(iBinder);
            }
            return (WiFiDirectListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 through 16777215 must start with the DESCRIPTOR token, and enforceInterface
            // throws on a mismatch before any argument is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(WiFiDirectListener.DESCRIPTOR);
            }
            // This code lies outside the checked range, so it skips the token check and answers
            // with the descriptor string alone.
            if (code == 1598968902) {
                reply.writeString(WiFiDirectListener.DESCRIPTOR);
                return true;
            } else if (code == 1) {
                // Reads the arguments in the order the Proxy wrote them, and writeNoException lets
                // the Proxy's readException return normally.
                onWifiP2pConnected(data.readString());
                reply.writeNoException();
                return true;
            } else if (code == 2) {
                onWifiP2pDisconnected();
                reply.writeNoException();
                return true;
            } else if (code != 3) {
                return super.onTransact(code, data, reply, flags);
            } else {
                onWifiP2pError(data.readInt());
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements WiFiDirectListener {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return WiFiDirectListener.DESCRIPTOR;
            }

            public void onWifiP2pConnected(String connectedDeviceIp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WiFiDirectListener.DESCRIPTOR);
                    data.writeString(connectedDeviceIp);
                    // Flag 0 makes the call synchronous: transact blocks until the receiver's
                    // onTransact returns, and readException then rethrows any exception the
                    // receiver reported.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onWifiP2pDisconnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WiFiDirectListener.DESCRIPTOR);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onWifiP2pError(int reason) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WiFiDirectListener.DESCRIPTOR);
                    data.writeInt(reason);
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Every callback does nothing and asBinder returns null, so this object has no binder to hand
     * to another process.
     */
    public static class Default implements WiFiDirectListener {
        public void onWifiP2pConnected(String connectedDeviceIp) throws RemoteException {
        }

        // from interface com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
        public void onWifiP2pDisconnected() throws RemoteException {
        }

        // from interface com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener
        public void onWifiP2pError(int reason) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
