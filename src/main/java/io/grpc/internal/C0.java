package io.grpc.internal;

/**
 * Minified helper: a resource that the shared holder (A1) creates once for all its users (l) and
 * closes when the last of them has released it.
 */
public interface C0 {
    Object l();

    void close(Object instance);
}
