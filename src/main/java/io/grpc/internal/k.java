package io.grpc.internal;

import com.samsung.android.sdk.smp.common.sharedvariable.SharedVariableStore;

import io.grpc.V;
import io.grpc.g_2;
import io.grpc.h0;

/**
 * Minified helper: tells the caller's listener that the call closed, with its status and
 * trailers, on its executor.
 */
public final class k implements Runnable {
    private final SharedVariableStore listener;
    private final h0 status;
    private final V trailers;

    public k(SharedVariableStore listener, h0 status, V trailers) {
        this.listener = listener;
        this.status = status;
        this.trailers = trailers;
    }

    @Override
    public void run() {
        ((g_2) listener.first).d(status, trailers);
    }
}
