/*
 * Runs the single callable that a subclass supplies on the calling thread; any Exception it throws
 * is caught and logged, not propagated. Errors are not caught here.
 */
package com.samsung.android.companionapps.message.sync.batch;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.wear_companion.zt;

import java.util.concurrent.Callable;

public abstract class SingleThreadBatch implements BaseBatchInterface {
    private static final String TAG = "WMP/SingleThreadBatch";

    @NonNull
    public abstract Callable<Void> createThreadWork();

    @Override
    public void runBatch() {
        Callable<Void> singleRunnable = createThreadWork();
        try {
            singleRunnable.call();
        } catch (Exception e) {
            zt.u(e, new StringBuilder("Error : "), TAG);
        }
    }
}
