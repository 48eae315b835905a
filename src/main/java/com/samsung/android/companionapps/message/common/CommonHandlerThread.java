/*
 * Provides one lazily created background thread with its own looper, plus a Handler bound to it,
 * so callers can queue Runnables that run one at a time in posting order, either at once or after
 * a delay. getInstance creates and starts the thread on first use under the class lock, and post
 * and postDelayed forward to that Handler.
 */
package com.samsung.android.companionapps.message.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public final class CommonHandlerThread extends HandlerThread
        implements Handler.Callback {
    private static final String TAG = "WMP/CommonHandlerThread";

    private static CommonHandlerThread sInstance;

    private Handler mHandler;

    private CommonHandlerThread(String name) {
        super(name);
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // waits for a started thread to prepare its looper before returning it.
        start();
        mHandler = new Handler(getLooper(), this);
    }

    public static synchronized CommonHandlerThread getInstance() {
        if (sInstance == null) {
            sInstance = new CommonHandlerThread(TAG);
        }
        return sInstance;
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks plain messages as consumed without acting on them, so only posted
        // Runnables do any work on this thread.
        return true;
    }

    public void post(Runnable r) {
        mHandler.post(r);
    }

    public void postDelayed(Runnable r, long delay) {
        mHandler.postDelayed(r, delay);
    }
}
