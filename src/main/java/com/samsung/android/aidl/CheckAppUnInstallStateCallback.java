/*
 * Callback contract with two calls: an uninstalled notice with a string and int, and a result with
 * two strings and an int.
 */
package com.samsung.android.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface CheckAppUnInstallStateCallback extends IInterface {
    void packageUnInstalled(String str, int i);

    void wrAppUnInstallResult(String str, String str2, int i) throws RemoteException;
}
