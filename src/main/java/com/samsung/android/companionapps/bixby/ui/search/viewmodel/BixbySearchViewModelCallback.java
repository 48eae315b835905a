/*
 * Binds a Context to three BixbySearchViewModel handlers for load and autocomplete results, and
 * exposes the chosen one as a Kotlin one-argument function.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BixbySearchViewModelCallback implements Function1 {
    public final int kind;
    public final Context context;
    public final BixbySearchViewModel viewModel;

    public BixbySearchViewModelCallback(BixbySearchViewModel viewModel, Context context, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 are error paths taking a Throwable; any other kind takes the success List,
        // so the kind must match the value the caller passes.
        switch (this.kind) {
            case 0:
                return BixbySearchViewModel.onAutoCompleteError(this.viewModel, this.context, (Throwable) obj);
            case 1:
                return BixbySearchViewModel.onLoadError(this.viewModel, this.context, (Throwable) obj);
            default:
                return BixbySearchViewModel.onAutoCompleteSuccess(this.viewModel, this.context, (List) obj);
        }
    }
}
