/*
 * Callback contract with one call reporting a result as five strings.
 */
package com.samsung.android.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
    void reportResult(String str, String str2, String str3, String str4, String str5) throws RemoteException;
}
