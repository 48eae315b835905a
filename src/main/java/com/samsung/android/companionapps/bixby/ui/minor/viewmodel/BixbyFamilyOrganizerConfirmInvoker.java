/*
 * Adapts a BixbyFamilyOrganizerConfirmViewModel to a Kotlin Function0 that reads one of two values
 * through static getters. The selector decides which: selector 0 returns getClientId(viewModel),
 * and any other value, for example 1 or -3, returns getNodeId(viewModel).
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class BixbyFamilyOrganizerConfirmInvoker implements Function0 {
    // Chooses which view model value invoke() returns.
    public final int selector;
    public final BixbyFamilyOrganizerConfirmViewModel viewModel;

    public BixbyFamilyOrganizerConfirmInvoker(BixbyFamilyOrganizerConfirmViewModel bixbyFamilyOrganizerConfirmViewModel, int selector) {
        this.selector = selector;
        this.viewModel = bixbyFamilyOrganizerConfirmViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return BixbyFamilyOrganizerConfirmViewModel.getClientId(this.viewModel);
            default:
                return BixbyFamilyOrganizerConfirmViewModel.getNodeId(this.viewModel);
        }
    }
}
