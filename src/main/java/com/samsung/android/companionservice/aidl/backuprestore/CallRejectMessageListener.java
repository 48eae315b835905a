/*
 * Lets a caller ask the call-reject-message module to back up or restore its data for a watch
 * identified by a node id string. The Stub routes transaction code 1 to startModuleBackUp and code
 * 2 to startModuleRestore. It reads string arguments in the order the Proxy wrote them. The Proxy
 * sends each request as a blocking call and waits for the reply. Both ends share the codes and the
 * argument order, so changing either on one side breaks the other.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback asking the call-reject-message module to back up or restore its data for a watch.
 */
public interface CallRejectMessageListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.CallRejectMessageListener";

    void startModuleBackUp(String nodeId) throws RemoteException;

    /**
     * The restore request carries a second string naming the device's OS type, sent after nodeId.
     */
    void startModuleRestore(String nodeId, String deviceOSType) throws RemoteException;

    abstract class Stub extends Binder implements CallRejectMessageListener {
        /**
         * Code 1 selects backup and 2 selects restore, and these numbers are the wire contract
         * with the other end.
         */
        static final int TRANSACTION_startModuleBackUp = 1;
        static final int TRANSACTION_startModuleRestore = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CallRejectMessageListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof CallRejectMessageListener) {
                return (CallRejectMessageListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_startModuleBackUp: {
                    // A null nodeId written by the proxy comes back as null here, so
                    // implementations can receive null.
                    String _arg0 = data.readString();
                    this.startModuleBackUp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startModuleRestore: {
                    // Reads nodeId and then deviceOSType, matching the proxy's write order.
                    // Swapping either side would swap the two values, for example a node id
                    // arriving as the OS type.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.startModuleRestore(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes other than 1 and 2 and the descriptor query fall through to Binder's
                    // default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements CallRejectMessageListener {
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
            public void startModuleBackUp(String nodeId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    mRemote.transact(Stub.TRANSACTION_startModuleBackUp, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply. The finally
                    // block recycles both parcels whether or not the transact succeeds.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startModuleRestore(String nodeId, String deviceOSType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    _data.writeString(deviceOSType);
                    mRemote.transact(Stub.TRANSACTION_startModuleRestore, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
