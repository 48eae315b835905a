/*
 * Sends a nullable BatteryUsage snapshot to a listener, possibly in another process, through
 * Binder. Stub.asInterface yields either the local Stub or a Proxy wrapping the remote binder.
 * Proxy's onBatteryUsageChange parcels the interface token, a 1 or 0 presence flag and the usage,
 * then transacts code 1 and waits. On the other side, Stub.onTransact checks the token, rebuilds
 * the usage with BatteryUsage.CREATOR when the flag is nonzero, and calls the subclass's
 * implementation.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.battery;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage;

/**
 * Binder callback with the watch battery usage.
 */
public interface IBatteryUsageChangeListener extends IInterface {
    /**
     * The token both ends agree on. Proxy writes it, and onTransact rejects parcels that start
     * with anything else.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatteryUsageChangeListener";

    void onBatteryUsageChange(BatteryUsage batteryUsage) throws RemoteException;

    abstract class Stub extends Binder implements IBatteryUsageChangeListener {
        /**
         * The single call code of this interface, shared by Proxy and onTransact.
         */
        static final int TRANSACTION_onBatteryUsageChange = 1;

        public Stub() {
            // After this call, queryLocalInterface(DESCRIPTOR) on this Binder returns the Stub
            // itself.
            attachInterface(this, DESCRIPTOR);
        }

        public static IBatteryUsageChangeListener asInterface(IBinder obj) {
            // A null binder maps to a null listener, not to a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBatteryUsageChangeListener) {
                return (IBatteryUsageChangeListener) iin;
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
                // Verifies the token before any argument is read, so a parcel meant for another
                // interface fails at this point.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onBatteryUsageChange: {
                    // For a 0 flag no usage bytes follow and null is delivered. For a nonzero flag
                    // CREATOR reads the usage fields written after it.
                    BatteryUsage _arg0 = ((0 != data.readInt()) ? BatteryUsage.CREATOR.createFromParcel(data) : null);
                    this.onBatteryUsageChange(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Anything else is left to Binder, which returns false for unknown codes.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IBatteryUsageChangeListener {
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
            public void onBatteryUsageChange(BatteryUsage batteryUsage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag the Stub reads first. Without it the Stub could not
                    // tell a null usage from one with data.
                    if ((batteryUsage != null)) {
                        _data.writeInt(1);
                        batteryUsage.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Synchronous: returns once the listener has finished, and readException
                    // surfaces any exception it reported.
                    mRemote.transact(Stub.TRANSACTION_onBatteryUsageChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycled in finally so that a failed transaction does not leak the pooled
                    // Parcels.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
