/*
 * Exposes eight BixbySearchViewModel handlers, covering search loading, results, errors and
 * autocomplete, through one Kotlin one-argument function type. The kind code given at construction
 * selects the handler and decides the cast applied to the argument.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel;

import com.samsung.android.bixby.companion.marketplace.search.AutoComplete;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BixbySearchViewModelHandler implements Function1 {
    public final int kind;
    public final BixbySearchViewModel viewModel;

    public BixbySearchViewModelHandler(BixbySearchViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Argument type by kind: 0 and 3 take a List; 2, 4 and 5 take a Throwable; 6 takes an
        // AutoComplete; 1, 7 and any higher or negative value take a Disposable.
        switch (this.kind) {
            case 0:
                return BixbySearchViewModel.showLoadedItems(this.viewModel, (List) obj);
            case 1:
                return BixbySearchViewModel.showSearchLoading(this.viewModel, (Disposable) obj);
            case 2:
                return BixbySearchViewModel.showSearchError(this.viewModel, (Throwable) obj);
            case 3:
                return BixbySearchViewModel.showSearchResults(this.viewModel, (List) obj);
            case 4:
                return BixbySearchViewModel.onViewMoreCapsulesError(this.viewModel, (Throwable) obj);
            case 5:
                return BixbySearchViewModel.onViewMoreHintsError(this.viewModel, (Throwable) obj);
            case 6:
                return BixbySearchViewModel.onAutoCompleteResult(this.viewModel, (AutoComplete) obj);
            default:
                return BixbySearchViewModel.showLoadingState(this.viewModel, (Disposable) obj);
        }
    }
}
