package com.samsung.android.bixby.companion.utils;

/**
 * Single-method mapping from a value of type T to a result of type R; a one-argument lambda that
 * returns a value fits it.
 */
public interface Function<T,R> {
    R apply(T t);
}
