/*
 * Gathers no-argument factories for several screens behind one Function0, picked by kind: finished
 * receivers for the add-track, manual, send, watch tracks and main screens, a cancel intent for
 * search, an error message for send, and a logger for the launcher.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import kotlin.jvm.functions.Function0;

// Runs the no-argument lambda body selected by kind.
public final class ActivityLauncherSupplier implements Function0 {
    public final int kind;

    public ActivityLauncherSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SendActivity.queryErrorMessage();
            case 1:
                return AddTrackOnWatchActivity.createFinishedReceiver();
            case 2:
                return ManualActivity.createFinishedReceiver();
            case 3:
                return SearchActivity.createCancelIntent();
            case 4:
                return SendActivity.createFinishedReceiver();
            case 5:
                return TracksOnWatchActivity.createFinishedReceiver();
            case 6:
                return TransferMainActivity.createFinishedReceiver();
            // Kind 7 and any unlisted value get the TransferMainLauncher logger.
            default:
                return TransferMainLauncher.createLogger();
        }
    }
}
