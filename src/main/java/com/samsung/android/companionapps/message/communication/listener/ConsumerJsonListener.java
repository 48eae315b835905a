/*
 * Runs received-message handlers one at a time on a single background thread, shared through a
 * lazily created singleton.
 */
package com.samsung.android.companionapps.message.communication.listener;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

public class ConsumerJsonListener implements Handler.Callback {
    private static final String TAG = "WMP/ConsumerJsonListener";
    private static ConsumerJsonListener sInstance;
    private Handler mHandler;

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        return true;
    }

    public static synchronized ConsumerJsonListener getInstance() {
        if (sInstance == null) {
            sInstance = new ConsumerJsonListener();
        }
        return sInstance;
    }

    /**
     * Starts a background-priority HandlerThread and binds the Handler to its looper, so posted
     * Runnables run on that thread in posting order.
     */
    private ConsumerJsonListener() {
        HandlerThread handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        this.mHandler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * A null Runnable is ignored.
     */
    public void post(Runnable runnable) {
        if (runnable != null) {
            this.mHandler.post(runnable);
        }
    }
}
