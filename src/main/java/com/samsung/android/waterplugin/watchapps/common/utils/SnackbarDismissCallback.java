/*
 * Adapts a snackbar dismissal callback to DismissListener, so each dismissal reaches the listener
 * whatever caused it.
 */
package com.samsung.android.waterplugin.watchapps.common.utils;

import com.google.android.material.snackbar.o_2;
import com.samsung.android.waterplugin.watchapps.common.listener.DismissListener;

public final class SnackbarDismissCallback extends o_2 {
    public final DismissListener dismissListener;

    public SnackbarDismissCallback(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismissed(Object snackbar, int i) {
        // Both the snackbar and the event code i are ignored, so every dismissal reason looks the
        // same to the listener. A null listener would throw here.
        this.dismissListener.onDismiss();
    }
}
