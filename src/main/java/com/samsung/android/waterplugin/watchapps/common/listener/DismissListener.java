package com.samsung.android.waterplugin.watchapps.common.listener;

import android.os.Build;
import android.widget.Toast;

/**
 * Invoked by SnackbarDismissCallback on every dismissal, whatever the cause, and by a toast handed
 * to setListener once it is hidden.
 */
public interface DismissListener {
    void onDismiss();

    /** Calls onDismiss when the toast is hidden (toasts report that from Android 11 on). */
    default void setListener(Toast toast) {
        if (toast == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        toast.addCallback(new Toast.Callback() {
            @Override
            public void onToastHidden() {
                onDismiss();
            }
        });
    }
}
