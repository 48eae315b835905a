/*
 * Declares one callback, onChanged, taking no arguments and returning nothing.
 */
package com.samsung.android.cmcsetting.listeners;

public interface ChangeListener {
    void onChanged();
}
