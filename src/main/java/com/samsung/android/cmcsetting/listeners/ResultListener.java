/*
 * Declares one callback, onResult, taking no arguments and returning nothing.
 */
package com.samsung.android.cmcsetting.listeners;

public interface ResultListener {
    void onResult();
}
