/*
 * Binder interface through which clients register or remove a gesture listener under a string key
 * and trigger the wearing and double-pinch state queries.
 */
package com.samsung.android.aidl.gesture;

import android.os.IInterface;
import android.os.RemoteException;

public interface WatchGestureInterface extends IInterface {
    boolean addGestureListener(String str, WatchGestureListener watchGestureListener);

    void getWatchDoublePinchState() throws RemoteException;

    void getWatchInWearingState() throws RemoteException;

    boolean removeGestureListener(String str);
}
