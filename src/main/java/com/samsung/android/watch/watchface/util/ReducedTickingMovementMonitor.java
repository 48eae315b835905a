/*
 * Holds a main-thread Handler and a content Uri for the reduce_ticking_movement provider path,
 * along with the state and observer fields. requestState hands a background request to the thread
 * pool. Before the request runs, it is given the application context and stateObserver.
 * pendingRequest guards the call, so a second request is not queued while one is recorded.
 */
package com.samsung.android.watch.watchface.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.measurement.b1;
import com.google.android.material.navigation.i_2;
import com.samsung.android.watchfaces.digitalfont.DigitalFontComplicationDailyActivity;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * This class monitors the state of Reduced Ticking Movement feature.
 */
public final class ReducedTickingMovementMonitor {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Uri reduceTickingUri = Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/reduce_ticking_movement");
    public Context appContext;
    public DigitalFontComplicationDailyActivity dailyActivity;
    public ReducedTickingMovementMonitor.ReducedTickingMovementState state;
    public boolean mState;
    public b1 observer;
    public ThreadPoolExecutor mThreadPoolExecutor;
    public MonitorHandler stateObserver;
    public i_2 pendingRequest;

    public final void requestState() {
        // Only one state request runs at a time.
        if (this.pendingRequest == null) {
            Log.i("ReducedTickingMovementMonitor", "request to get reduced ticking movement state!!");
            i_2 request = new i_2();
            request.b = this.appContext;
            request.c_3 = this.stateObserver;
            // Set before execute, so any later call returns early even while the request is still
            // running. This method never resets it to null.
            this.pendingRequest = request;
            // mThreadPoolExecutor, appContext and stateObserver must be set before this call. The
            // request carries the context and the observer to the worker thread.
            this.mThreadPoolExecutor.execute(request);
        }
    }

    public enum ReducedTickingMovementState {
        UNKNOWN,
        REDUCED,
        NORMAL
    }
}
