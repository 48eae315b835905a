/*
 * Kotlin Function0 that reads a capsule id on demand. It reads from the hint view model for type 0
 * and from the preference view model for any other code.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

// type selects which view model callback is invoked
public final class ViewModelSupplier implements Function0 {
    public final int type;
    public final ViewModel viewModel;

    public ViewModelSupplier(ViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // The stored ViewModel is cast only here, so a mismatch between it and the code shows up
        // as a ClassCastException when invoke runs, not at construction.
        switch (this.type) {
            default:
                return BixbyCapsulePreferenceViewModel.readCapsuleId((BixbyCapsulePreferenceViewModel) this.viewModel);
            case 0:
                return BixbyCapsuleDetailHintViewModel.capsuleIdFrom((BixbyCapsuleDetailHintViewModel) this.viewModel);
        }
    }
}
