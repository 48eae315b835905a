/*
 * A callback with one method, onChanged, which takes no arguments.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

public interface CircleComplicationListener {
    void onChanged();
}
