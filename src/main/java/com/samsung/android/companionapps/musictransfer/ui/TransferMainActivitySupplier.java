/*
 * Gives a TransferMainActivity two no-argument hooks: kind 0 finishes it from a receiver and every
 * other kind creates its snackbar receiver, each through a static method that receives the stored
 * activity.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import kotlin.jvm.functions.Function0;

// Runs the TransferMainActivity lambda body selected by kind.
public final class TransferMainActivitySupplier implements Function0 {
    public final int kind;
    public final TransferMainActivity activity;

    public TransferMainActivitySupplier(TransferMainActivity transferMainActivity, int i) {
        this.kind = i;
        this.activity = transferMainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TransferMainActivity.finishFromReceiver(this.activity);
            default:
                return TransferMainActivity.createSnackbarReceiver(this.activity);
        }
    }
}
