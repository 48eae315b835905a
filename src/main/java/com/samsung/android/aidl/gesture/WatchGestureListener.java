package com.samsung.android.aidl.gesture;

import android.os.IInterface;

/**
 * No callback methods are declared here.
 */
public interface WatchGestureListener extends IInterface {}
