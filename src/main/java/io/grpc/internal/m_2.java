package io.grpc.internal;

import com.samsung.android.sdk.smp.common.sharedvariable.SharedVariableStore;

import io.grpc.V;
import io.grpc.g_2;
import io.grpc.binder.internal.j_2;

/**
 * Minified helper: hands a call's headers, or the messages it received, to the caller's listener
 * (the stream listener's first slot) on the call's executor.
 */
public final class m_2 implements Runnable {
    private final SharedVariableStore listener;
    private final Object value;

    public m_2(SharedVariableStore listener, Object value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        g_2 observer = (g_2) listener.first;
        if (value instanceof V) {
            observer.a((V) value);
        } else {
            observer.b((j_2) value);
        }
    }
}
