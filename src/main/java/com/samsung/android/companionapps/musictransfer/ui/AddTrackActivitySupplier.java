/*
 * Gives an AddTrackOnWatchActivity two no-argument hooks: kind 0 creates its device manager and
 * every other kind finishes it, each through a static method that receives the stored activity.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import kotlin.jvm.functions.Function0;

// Runs the AddTrackOnWatchActivity lambda body selected by kind.
public final class AddTrackActivitySupplier implements Function0 {
    public final int kind;
    /**
     * Shared by both kinds and passed without a cast.
     */
    public final AddTrackOnWatchActivity activity;

    public AddTrackActivitySupplier(AddTrackOnWatchActivity addTrackOnWatchActivity, int i) {
        this.kind = i;
        this.activity = addTrackOnWatchActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddTrackOnWatchActivity.createDeviceManager(this.activity);
            default:
                return AddTrackOnWatchActivity.finishActivity(this.activity);
        }
    }
}
