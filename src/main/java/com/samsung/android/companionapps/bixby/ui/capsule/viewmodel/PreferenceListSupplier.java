/*
 * Kotlin Function0 that reads a value from the preference list view model on demand. It returns
 * the capsule id for type 0 and the device address for any other type.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import kotlin.jvm.functions.Function0;

public final class PreferenceListSupplier implements Function0 {
    public final int type;
    public final BixbyCapsulePreferenceListViewModel viewModel;

    public PreferenceListSupplier(BixbyCapsulePreferenceListViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here; each invoke asks the view model again.
        switch (this.type) {
            case 0:
                return BixbyCapsulePreferenceListViewModel.capsuleIdFrom(this.viewModel);
            default:
                return BixbyCapsulePreferenceListViewModel.deviceAddressFrom(this.viewModel);
        }
    }
}
