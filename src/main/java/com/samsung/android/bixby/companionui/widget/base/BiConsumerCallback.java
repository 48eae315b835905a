/*
 * A callback that takes two values in one call and returns nothing.
 */
package com.samsung.android.bixby.companionui.widget.base;

public interface BiConsumerCallback<T,R> {
    void accept(T t, R r);
}
