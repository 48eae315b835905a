/*
 * Callback contract with one call carrying a string, an int and two more strings.
 */
package com.samsung.android.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface GalaxyStoreModeCallback extends IInterface {
    void onGalaxyStoreModeCallback(String str, int i, String str2, String str3) throws RemoteException;
}
