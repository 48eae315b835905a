/*
 * Single-method contract for objects that free what they hold on release.
 */
package com.samsung.android.watch.watchface.data;

public interface Releasable {
    void release();
}
