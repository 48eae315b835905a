/*
 * Wraps a MinorAuthorizationViewModel in a Kotlin Function0 whose invoke() picks a value by
 * selector. Selector 0 returns MinorAuthorizationViewModel.getClientId(viewModel), and any other
 * number, such as 1, returns getNodeId(viewModel).
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MinorAuthorizationInvoker implements Function0 {
    // Chooses which view model value invoke() returns.
    public final int selector;
    public final MinorAuthorizationViewModel viewModel;

    public MinorAuthorizationInvoker(MinorAuthorizationViewModel minorAuthorizationViewModel, int selector) {
        this.selector = selector;
        this.viewModel = minorAuthorizationViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MinorAuthorizationViewModel.getClientId(this.viewModel);
            default:
                return MinorAuthorizationViewModel.getNodeId(this.viewModel);
        }
    }
}
