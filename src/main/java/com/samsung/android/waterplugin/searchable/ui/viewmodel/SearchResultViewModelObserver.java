/*
 * Observer feeding the search result view model: kind 0 passes the query text, kinds 1 and 2 pass
 * dictionary flags, and any other kind passes a kotlin Pair for the corrected query.
 */
package com.samsung.android.waterplugin.searchable.ui.viewmodel;

import androidx.lifecycle.Observer;

import kotlin.Pair;

public final class SearchResultViewModelObserver implements Observer {
    public final SearchResultViewModel viewModel;
    public final int kind;
    
    public SearchResultViewModelObserver(SearchResultViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0: SearchResultViewModel.onQueryTextChanged(viewModel, (String) data);
            break;
            case 1: SearchResultViewModel.onDictionaryCreated(viewModel, (Boolean) data);
            break;
            case 2: SearchResultViewModel.onNoSpaceDictionaryCreated(viewModel, (Boolean) data);
            break;
            // The Pair is cast raw, so its component types are not checked at this point.
            default: SearchResultViewModel.onCorrectedQueryUpdated(viewModel, (Pair) data);
        }
    }
}
