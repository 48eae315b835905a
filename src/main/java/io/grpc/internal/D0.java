package io.grpc.internal;

/**
 * Minified helper: a pool of one shared object; c() takes it (creating it when needed) and f()
 * gives it back.
 */
public interface D0 {
    Object c();

    void f(Object instance);
}
