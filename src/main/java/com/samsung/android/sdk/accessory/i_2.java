/*
 * Process-wide static state: a reentrant lock, a map whose single operations are synchronized
 * (iterating it still needs manual locking), and a main-looper handler.
 */
package com.samsung.android.sdk.accessory;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public abstract class i_2 {
   public static final ReentrantLock a = new ReentrantLock();
   public static final Map c = Collections.synchronizedMap(new HashMap());
   public static final Handler b = new Handler(Looper.getMainLooper());
}
