/*
 * A one-value callback that returns nothing; SingleClickListener passes it the clicked view's
 * Context.
 */
package com.samsung.android.bixby.companionui.widget.base;

public interface ConsumerCallback<T> {
    void accept(T t);
}
