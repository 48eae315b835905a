/*
 * Callback contract with one call carrying a string, an int and a byte array.
 */
package com.samsung.android.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface MessageDeliveryCallback extends IInterface {
    void onMessageDeliveryCallback(String str, int i, byte[] bArr) throws RemoteException;
}
