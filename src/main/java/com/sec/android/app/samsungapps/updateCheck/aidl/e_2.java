/*
 * Receives the store's update-check results over Binder: onTransact checks the caller's interface
 * token, reads each call's arguments from the parcel and dispatches to one of seven abstract
 * callbacks a subclass implements.
 */
package com.sec.android.app.samsungapps.updateCheck.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub of the result callback the store's update check service calls (AIDL IUpdateCheckResult):
 * each transaction is handed to the method of the same number, in the order declared.
 */
public abstract class e_2 extends Binder implements IInterface {
    /**
     * Answered to interface queries and required as the first entry of every call's data.
     */
    public static final String DESCRIPTOR = "com.sec.android.app.samsungapps.updateCheck.aidl.IUpdateCheckResult";

    /**
     * FIRST_CALL_TRANSACTION is 1, so the codes run 1 through 7 in declared order; onTransact's
     * range check relies on them being consecutive.
     */
    static final int TRANSACTION_onUpdateCheckSuccess = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onUpdateCheckSuccessWithInfoList = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_onUpdateCheckFailed = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_onPurchasedAppCheckSuccess = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_onPurchasedAppCheckSuccessWithInfoList = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_onPurchasedAppCheckFailed = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_onSupportGalaxyStoreWearResult = IBinder.FIRST_CALL_TRANSACTION + 6;

    public abstract void onUpdateCheckSuccess(int updateCount) throws RemoteException;

    public abstract void onUpdateCheckSuccessWithInfoList(int updateCount, String values) throws RemoteException;

    public abstract void onUpdateCheckFailed(int resultCode) throws RemoteException;

    public abstract void onPurchasedAppCheckSuccess(int purchasedCount) throws RemoteException;

    public abstract void onPurchasedAppCheckSuccessWithInfoList(int purchasedCount, String values) throws RemoteException;

    public abstract void onPurchasedAppCheckFailed(int resultCode) throws RemoteException;

    public abstract void onSupportGalaxyStoreWearResult(boolean result) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Descriptor queries carry no interface token, so they are answered before the check
        // below.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Codes outside 1 to 7 fall to Binder's own handling, which returns false for codes it
        // does not know.
        if (code < TRANSACTION_onUpdateCheckSuccess || code > TRANSACTION_onSupportGalaxyStoreWearResult) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException unless the data starts with DESCRIPTOR, before any argument is
        // read.
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case TRANSACTION_onUpdateCheckSuccess:
                onUpdateCheckSuccess(data.readInt());
                break;
            case TRANSACTION_onUpdateCheckSuccessWithInfoList:
                onUpdateCheckSuccessWithInfoList(data.readInt(), data.readString());
                break;
            case TRANSACTION_onUpdateCheckFailed:
                onUpdateCheckFailed(data.readInt());
                break;
            case TRANSACTION_onPurchasedAppCheckSuccess:
                onPurchasedAppCheckSuccess(data.readInt());
                break;
            case TRANSACTION_onPurchasedAppCheckSuccessWithInfoList:
                onPurchasedAppCheckSuccessWithInfoList(data.readInt(), data.readString());
                break;
            case TRANSACTION_onPurchasedAppCheckFailed:
                onPurchasedAppCheckFailed(data.readInt());
                break;
            default:
                // Only code 7 reaches here after the range check; the boolean travels as an int,
                // any non-zero value meaning true.
                onSupportGalaxyStoreWearResult(data.readInt() != 0);
                break;
        }
        // Writes the no-error header the caller's readException expects; no callback returns a
        // value, so the reply holds nothing more.
        reply.writeNoException();
        return true;
    }
}
