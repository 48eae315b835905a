/*
 * Declares one callback, onAction, taking no arguments and returning nothing.
 */
package com.samsung.android.cmcsetting.listeners;

public interface ActionCallback {
    void onAction();
}
