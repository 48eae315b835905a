/*
 * Callback that runs one of two detail view model actions on the stored string once it is given a
 * Context. The type code fixed at construction picks the action.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;

public final class CapsuleContextConsumer implements ConsumerCallback {
    public final int type;
    public final String value;
    public final BixbyCapsuleDetailViewModel viewModel;

    public CapsuleContextConsumer(String value, BixbyCapsuleDetailViewModel viewModel, int type) {
        this.type = type;
        this.value = value;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object contextObject) {
        // Type 0 opens the hint list. Every other value, not only 1, falls to the default and asks
        // to confirm deleting user data.
        switch (this.type) {
            case 0:
                // The argument must be a Context, or this cast throws ClassCastException.
                BixbyCapsuleDetailViewModel.openCapsuleHintList(this.viewModel, (Context) contextObject, this.value);
                return;
            default:
                BixbyCapsuleDetailViewModel.confirmDeleteUserData(this.viewModel, (Context) contextObject, this.value);
                return;
        }
    }
}
