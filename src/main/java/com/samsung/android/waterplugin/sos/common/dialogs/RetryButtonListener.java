/*
 * Single-method callback invoked when a retry button is pressed.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface RetryButtonListener {
    void onRetryButtonPressed();
}
