package io.grpc.internal;

/**
 * Minified helper: a deferred task of a queue (d); when it is due, the queue is drained on its
 * serial runner.
 */
public final class p1 {
    public final q1 d;

    public p1(q1 d) {
        this.d = d;
    }
}
