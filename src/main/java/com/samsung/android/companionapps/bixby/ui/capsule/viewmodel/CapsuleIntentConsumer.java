/*
 * Two-argument callback that opens the capsule privacy screen. It passes its two stored strings
 * and view model together with the Context and Intent supplied at call time.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback;

public final class CapsuleIntentConsumer implements BiConsumerCallback {
    public final String first;
    public final String second;
    public final BixbyCapsuleDetailViewModel viewModel;

    public CapsuleIntentConsumer(BixbyCapsuleDetailViewModel viewModel, String first, String second) {
        this.first = first;
        this.second = second;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object contextObject, Object intentObject) {
        // Argument order matters: the first argument must be a Context and the second an Intent,
        // or the casts throw ClassCastException.
        BixbyCapsuleDetailViewModel.openCapsulePrivacy(this.first, this.second, this.viewModel, (Context) contextObject, (Intent) intentObject);
    }
}
