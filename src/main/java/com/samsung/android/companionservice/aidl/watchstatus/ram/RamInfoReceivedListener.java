/*
 * Reports the watch's RAM use across Binder with one nullable parcelable argument.
 * Stub.asInterface gives callers either the in-process Stub or a Proxy. Proxy encodes the token, a
 * presence flag and the RamInfo fields, then makes a blocking transact. Stub.onTransact validates
 * the token, decodes the flag and object, and calls the subclass's onRamInfoReceived.
 */
package com.samsung.android.companionservice.aidl.watchstatus.ram;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionservice.aidl.watchstatus.ram.models.RamInfo;

/**
 * Binder callback with the watch's RAM use.
 */
public interface RamInfoReceivedListener extends IInterface {
    /**
     * Identity checked by enforceInterface and returned for INTERFACE_TRANSACTION queries; both
     * sides must use the same string.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchstatus.ram.RamInfoReceivedListener";

    void onRamInfoReceived(RamInfo ramInfo) throws RemoteException;

    abstract class Stub extends Binder implements RamInfoReceivedListener {
        /**
         * The only call code here; it lies in the FIRST_CALL_TRANSACTION range that onTransact
         * guards.
         */
        static final int TRANSACTION_onRamInfoReceived = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A same-process binder returns the local Stub itself, so no parceling happens. A remote
         * binder gets a new Proxy, and null gives null.
         */
        public static RamInfoReceivedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof RamInfoReceivedListener) {
                return (RamInfoReceivedListener) iin;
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
            // Lets a peer ask which interface this binder implements; answered without a token
            // check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onRamInfoReceived: {
                    // Decodes the presence flag: 0 stands for a null RamInfo, and any other value
                    // means RamInfo.CREATOR reads the fields that follow.
                    RamInfo _arg0 = ((0 != data.readInt()) ? RamInfo.CREATOR.createFromParcel(data) : null);
                    this.onRamInfoReceived(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements RamInfoReceivedListener {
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
            public void onRamInfoReceived(RamInfo ramInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 then the fields, or just 0 for null, mirroring the read in
                    // onTransact.
                    if ((ramInfo != null)) {
                        _data.writeInt(1);
                        ramInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0: the call waits for the remote handler rather than returning at
                    // once.
                    mRemote.transact(Stub.TRANSACTION_onRamInfoReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Released in finally so a failing transact or readException still returns the
                    // pooled Parcels.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
