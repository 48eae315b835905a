package com.samsung.android.waterplugin.watchapps.common.listener;

/**
 * Invoked by SnackbarDismissCallback on every dismissal, whatever the cause.
 */
public interface DismissListener {
    void onDismiss();
}
