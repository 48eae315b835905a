package com.samsung.android.bixby.companion.utils;

/**
 * Single-method callback that takes one value and returns nothing, so any one-argument lambda fits
 * it.
 */
public interface Consumer<T> {
    void accept(T t);
}
