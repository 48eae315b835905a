/*
 * Gives a ManualActivity two no-argument hooks: kind 0 creates its device manager and every other
 * kind runs its finished handler, both static methods that receive the stored activity.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import kotlin.jvm.functions.Function0;

// Runs the ManualActivity lambda body selected by kind.
public final class ManualActivitySupplier implements Function0 {
    public final int kind;
    public final ManualActivity activity;

    public ManualActivitySupplier(ManualActivity manualActivity, int i) {
        this.kind = i;
        this.activity = manualActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ManualActivity.createDeviceManager(this.activity);
            default:
                return ManualActivity.onFinishedReceived(this.activity);
        }
    }
}
