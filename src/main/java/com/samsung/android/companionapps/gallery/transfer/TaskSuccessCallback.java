/*
 * Bridges Play Services task results into callbacks: onSuccess routes each result by the mode set
 * at construction, with modes 0 and 1 going through FileSender.invokeCallback and every other mode
 * going through DataMapRequest.notifySuccess.
 */
package com.samsung.android.companionapps.gallery.transfer;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class TaskSuccessCallback implements OnSuccessListener {
    public final int mode;
    public final Function1 callback;

    public TaskSuccessCallback(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 take the same path, and both require the stored callback to be a
                // SendFileCallback, otherwise the cast throws ClassCastException.
                FileSender.invokeCallback((SendFileCallback) this.callback, result);
                return;
            case 1:
                FileSender.invokeCallback((SendFileCallback) this.callback, result);
                return;
            default:
                DataMapRequest.notifySuccess((androidx.room.support.c) this.callback, result);
                return;
        }
    }
}
