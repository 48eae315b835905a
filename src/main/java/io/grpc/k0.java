package io.grpc;

/**
 * Minified helper: the state of one scheduled run: b once it is cancelled, c once it has run.
 */
public final class k0 {
    public volatile boolean b;
    public volatile boolean c;
}
