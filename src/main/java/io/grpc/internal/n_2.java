package io.grpc.internal;

import com.samsung.android.sdk.smp.common.sharedvariable.SharedVariableStore;

import io.grpc.g_2;

/**
 * Minified helper: tells the caller's listener that the call may send more, on its executor.
 */
public final class n_2 implements Runnable {
    private final SharedVariableStore listener;

    public n_2(SharedVariableStore listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((g_2) listener.first).c();
    }
}
