/*
 * Wraps the capsule privacy view model as a no-argument Kotlin function. The function returns
 * either the model's device address or its capsule id, chosen by the kind set at construction.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import kotlin.jvm.functions.Function0;

public final class CapsulePrivacyInvoker implements Function0 {
    public final int kind;
    public final BixbyCapsulePrivacyViewModel model;

    public CapsulePrivacyInvoker(BixbyCapsulePrivacyViewModel bixbyCapsulePrivacyViewModel, int kind) {
        this.kind = kind;
        this.model = bixbyCapsulePrivacyViewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the device address; every other kind, for example 1 or 7, returns the
        // capsule id.
        switch (this.kind) {
            case 0:
                return BixbyCapsulePrivacyViewModel.readDeviceAddress(this.model);
            default:
                return BixbyCapsulePrivacyViewModel.readCapsuleId(this.model);
        }
    }
}
