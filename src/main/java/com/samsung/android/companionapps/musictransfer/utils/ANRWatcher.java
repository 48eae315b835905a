/*
 * Runs a background watchdog that checks whether the main thread stays responsive. Each loop adds
 * the timeout to a shared tick, posts a checker to the main looper when the tick was zero, sleeps,
 * then logs the main thread's stack if the tick is still non-zero. reset zeroes the tick and
 * clears the reported flag, while cancel or an interrupt ends the loop.
 */
package com.samsung.android.companionapps.musictransfer.utils;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.android.bixby.companionui.widget.marketplace.RunnableDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

public class ANRWatcher extends Thread {
    private static final int DEFAULT_TIMEOUT = 5000;
    private static final String TAG = "ANRWatcher";
    /**
     * Checked only at the top of each loop, so cancel takes effect once the current sleep
     * finishes.
     */
    private final AtomicBoolean mIsCanncelled = new AtomicBoolean(false);
    /**
     * Limits logging to one report per stall; resetState clears it.
     */
    private volatile boolean mReported = false;
    /**
     * Milliseconds added up since the last reset. It is guarded by this so the read-modify-write
     * here cannot interleave with resetState.
     */
    private volatile long mTick = 0;
    private final int mTimeoutInterval;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUiChecker = new RunnableDispatcher(this, 15);

    public static void reset(ANRWatcher aNRWatcher) {
        aNRWatcher.resetState();
    }

    private void report() {
        Thread thread = Looper.getMainLooper().getThread();
        Throwable th = new Throwable();
        // The main thread's current stack is attached as the cause, so the printed trace shows
        // where that thread is stuck.
        th.setStackTrace(thread.getStackTrace());
        Log.e(TAG, "Application Not Responding : " + this.mTick + "ms");
        new Exception("ANR - main - " + thread.getState(), th).printStackTrace();
    }

    public ANRWatcher() {
        this(5000);
    }

    public ANRWatcher(int i) {
        this.mTimeoutInterval = i;
        setName("|MusicTransfer-ANRWatcher|");
        this.mIsCanncelled.set(false);
    }

    public void cancel() {
        this.mIsCanncelled.set(true);
    }

    @Override
    public void run() {
        int i = this.mTimeoutInterval;
        while (!isInterrupted() && !this.mIsCanncelled.get()) {
            boolean z;
            // Testing and adding happen under one lock so a concurrent reset cannot slip in
            // between them. With 5000 ms, a tick of 0 becomes 5000 and the checker is posted. If
            // no reset arrives during the sleep, 5000ms is reported, and the next pass raises the
            // tick to 10000 without posting again.
            synchronized (this) {
                z = this.mTick == 0;
                this.mTick += (long) i;
            }
            if (z) {
                this.mUiHandler.post(this.mUiChecker);
            }
            try {
                Thread.sleep((long) i);
                // A non-zero tick after sleeping means the main thread has not run the checker yet
                if (this.mTick != 0) {
                    if (!this.mReported) {
                        if (!Debug.isDebuggerConnected()) {
                            if (!Debug.waitingForDebugger()) {
                                report();
                                i = this.mTimeoutInterval;
                                this.mReported = true;
                            }
                        }
                        // Also set while a debugger is attached, which suppresses later reports
                        // until a reset.
                        this.mReported = true;
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt during sleep ends the thread instead of resuming the loop.
                Log.e(TAG, "Interrupted: " + e.getMessage());
                return;
            }
        }
    }

    private void resetState() {
        synchronized (this) {
            this.mTick = 0;
        }
        this.mReported = false;
        Log.d(TAG, "reset !!");
    }
}
