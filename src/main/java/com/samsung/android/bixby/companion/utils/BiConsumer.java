/*
 * Single-method callback that takes two values and returns nothing, so a two-argument lambda fits
 * it.
 */
package com.samsung.android.bixby.companion.utils;

public interface BiConsumer<T,U> {
    void accept(T t, U u);
}
