/*
 * Declares one callback, onStateChanged, taking no arguments and returning nothing.
 */
package com.samsung.android.cmcsetting.listeners;

public interface StateCallback {
    void onStateChanged();
}
