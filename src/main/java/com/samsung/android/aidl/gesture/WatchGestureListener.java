package com.samsung.android.aidl.gesture;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks the gesture service sends to a registered client.
 */
public interface WatchGestureListener extends IInterface {
    void onDoublePinchState(boolean z) throws RemoteException;

    void onWearingState(boolean z);
}
