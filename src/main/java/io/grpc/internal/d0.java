package io.grpc.internal;

/**
 * Minified helper: a counter that is bumped by one (b), as the analytics SDK's reference-counted
 * handle does over its AtomicLong.
 */
public interface d0 {
    void b();
}
