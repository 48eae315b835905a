/*
 * Gives a TracksOnWatchActivity two no-argument hooks: kind 0 creates its device manager and every
 * other kind closes the screen, each through a static method that receives the stored activity.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import kotlin.jvm.functions.Function0;

// Runs the TracksOnWatchActivity lambda body selected by kind.
public final class TracksOnWatchActivitySupplier implements Function0 {
    public final int kind;
    public final TracksOnWatchActivity activity;

    public TracksOnWatchActivitySupplier(TracksOnWatchActivity tracksOnWatchActivity, int i) {
        this.kind = i;
        this.activity = tracksOnWatchActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TracksOnWatchActivity.createDeviceManager(this.activity);
            default:
                return TracksOnWatchActivity.closeScreen(this.activity);
        }
    }
}
