/*
 * Forwards each task callback to the matching static handler of TextShortcutsSynchronizer, passing
 * the synchronizer given at construction. e() goes to onSyncCanceled, onComplete goes to
 * onSyncCompleted with the task, and onFailure goes to onSyncFailed with the exception. A single
 * instance can be registered for all three callbacks.
 */
package com.samsung.android.companionapps.keyboard.textshortcuts;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.c;
import com.google.android.gms.tasks.d;
import com.google.android.gms.tasks.h;

public final class TextShortcutsTaskListener implements c, d, OnFailureListener {
    public final TextShortcutsSynchronizer synchronizer;

    public TextShortcutsTaskListener(TextShortcutsSynchronizer textShortcutsSynchronizer) {
        this.synchronizer = textShortcutsSynchronizer;
    }

    @Override
    public void e() {
        TextShortcutsSynchronizer.onSyncCanceled(this.synchronizer);
    }

    @Override
    public void onComplete(h task) {
        TextShortcutsSynchronizer.onSyncCompleted(this.synchronizer, task);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        TextShortcutsSynchronizer.onSyncFailed(this.synchronizer, exc);
    }
}
