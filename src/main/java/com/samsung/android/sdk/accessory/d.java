package com.samsung.android.sdk.accessory;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import app.core.task.runner.DelayedRevealTask;

/**
 * Logs an uncaught background-thread exception with the thread's name, then posts a
 * DelayedRevealTask holding the throwable to the main looper.
 */
public final class d implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("[SA_SDK]SAAgent", "Exception in background thread:" + thread.getName(), throwable);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DelayedRevealTask(throwable, 16));
    }
}
