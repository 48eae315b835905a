/*
 * Binds a view model to a one-argument callback. Kind 0 adds a fetched list to a link-account
 * model; any other kind passes a Throwable to logError on a reset model.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ViewModelArgInvoker implements Function1 {
    public final int kind;
    public final ViewModel model;

    public ViewModelArgInvoker(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.model = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // The stored ViewModel is cast according to kind. Kind 0 needs a BixbyLinkAccountViewmodel
        // with a List value, and other kinds a BixbyResetViewModel with a Throwable value.
        switch (this.kind) {
            case 0:
                return BixbyLinkAccountViewmodel.addFetchedCapsules((BixbyLinkAccountViewmodel) this.model, (List) value);
            default:
                return BixbyResetViewModel.logError((BixbyResetViewModel) this.model, (Throwable) value);
        }
    }
}
