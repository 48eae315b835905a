/*
 * Callback contract with two calls: a package-installed notice with a string and int, and a result
 * carrying two strings, an int and a byte payload.
 */
package com.samsung.android.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface CheckAppInstallStateCallback extends IInterface {
    void packageInstalled(String str, int i);

    void wrAppInstallResult(String str, String str2, int i, byte[] bArr) throws RemoteException;
}
