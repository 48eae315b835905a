/*
 * Adapts three static callbacks on SaContactB2LogsModelLoader to the RxJava Action interface. It
 * binds one loader and a selector fixed at construction, so every run() makes the same call with
 * that loader.
 */
package com.samsung.android.companionapps.contacts.backend;

import io.reactivex.functions.Action;

public final class LogsModelLoaderRunnable implements Action {
    // Selects which call run() makes.
    public final int switching_field;
    public final SaContactB2LogsModelLoader loader;

    public LogsModelLoaderRunnable(SaContactB2LogsModelLoader saContactB2LogsModelLoader, int i) {
        this.switching_field = i;
        this.loader = saContactB2LogsModelLoader;
    }

    @Override
    public final void run() {
        // Any value other than 0 or 1, such as 2 or -1, reaches reloadAction.
        switch (this.switching_field) {
            case 0:
                SaContactB2LogsModelLoader.loadCallLogsAction(this.loader);
                return;
            case 1:
                SaContactB2LogsModelLoader.goodLockModeVisibilityAction(this.loader);
                return;
            default:
                SaContactB2LogsModelLoader.reloadAction(this.loader);
                return;
        }
    }
}
