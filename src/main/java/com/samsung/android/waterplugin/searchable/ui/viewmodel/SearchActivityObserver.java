/*
 * Forwards changes to the search activity view model: kind 0 treats the value as a Boolean
 * history-update flag, and any other kind treats it as the new query String.
 */
package com.samsung.android.waterplugin.searchable.ui.viewmodel;

import androidx.lifecycle.Observer;

public final class SearchActivityObserver implements Observer {
    public final SearchActivityViewModel viewModel;
    public final int kind;
    
    public SearchActivityObserver(SearchActivityViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            // A value of the wrong type for the chosen kind fails at the cast with
            // ClassCastException.
            case 0: SearchActivityViewModel.onHistoryUpdatedFromResult(viewModel, (Boolean) data);
            break;
            default: SearchActivityViewModel.onSearchActivityQueryChanged(viewModel, (String) data);
        }
    }
}
