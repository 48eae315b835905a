/*
 * Function0 that defers a read from a ProvisionViewModel until it is invoked. Case 0 reads the
 * hand-over type.
 */
package com.samsung.android.companionapps.bixby.ui.provision.viewmodel;

import kotlin.jvm.functions.Function0;

// Shared supplier; caseId selects which view model value is read.
public final class ProvisionViewModelSupplier implements Function0 {
    public final int caseId;
    public final ProvisionViewModel viewModel;

    public ProvisionViewModelSupplier(ProvisionViewModel viewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ProvisionViewModel.readHandOverType(this.viewModel);
            // Any caseId other than 0, including negative or unexpected values, lands here and
            // reads the device address instead of failing.
            default:
                return ProvisionViewModel.readDeviceAddress(this.viewModel);
        }
    }
}
