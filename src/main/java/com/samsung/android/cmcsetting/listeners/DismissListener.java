/*
 * Declares one callback, onDismiss, taking no arguments and returning nothing.
 */
package com.samsung.android.cmcsetting.listeners;

public interface DismissListener {
    void onDismiss();
}
