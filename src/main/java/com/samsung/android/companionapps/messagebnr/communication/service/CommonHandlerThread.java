/*
 * Starts a named background looper thread on construction and exposes a Handler bound to it, so
 * runnables given to post or postDelayed run one at a time on that thread.
 */
package com.samsung.android.companionapps.messagebnr.communication.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * @brief background handler thread for communication.
 */
public class CommonHandlerThread extends HandlerThread implements Handler.Callback {
    private static final String TAG = "MBR/CommonHandlerThread";

    private Handler mHandler = null;

    public CommonHandlerThread() {
        super(TAG);

        // Must run before getLooper(), which waits for the started thread's looper; otherwise the
        // handler below would have no looper.
        super.start();

        mHandler = new Handler(getLooper(), this);
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    public void post(Runnable run) {
        mHandler.post(run);
    }

    public void postDelayed(Runnable run, long delayMillis) {
        mHandler.postDelayed(run, delayMillis);
    }
}
