package io.grpc.internal;

import java.util.concurrent.ScheduledFuture;

/**
 * Minified helper: one entry of the shared holder A1 — the shared object (a), how many users hold
 * it (b) and the pending task that closes it once nobody does (c).
 */
public final class z1 {
    public final Object a;
    public int b;
    public ScheduledFuture<?> c;

    public z1(Object payload) {
        this.a = payload;
    }
}
