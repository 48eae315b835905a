/*
 * Observer for the search home view model that routes each emitted value to one of five static
 * handlers by the kind fixed at construction. Kinds 0 to 2 carry lists cast to a raw List, while
 * kinds 3 and above carry Booleans.
 */
package com.samsung.android.waterplugin.searchable.ui.viewmodel;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SearchHomeObserver implements Observer {
    public final SearchHomeViewModel viewModel;
    public final int kind;
    
    public SearchHomeObserver(SearchHomeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            // The raw List cast checks only the container type; element types are not checked
            // here.
            case 0: SearchHomeViewModel.onHistoryItemsChanged(viewModel, (List) data);
            break;
            case 1: SearchHomeViewModel.onSuggestionItemsChanged(viewModel, (List) data);
            break;
            case 2: SearchHomeViewModel.onInAppAssistSuggestionItemsChanged(viewModel, (List) data);
            break;
            case 3: SearchHomeViewModel.onHistoryViewSettingsEnabledChanged(viewModel, (Boolean) data);
            break;
            // Any kind above 3, or a negative one, ends up here.
            default: SearchHomeViewModel.onDatabaseUpdateChanged(viewModel, (Boolean) data);
        }
    }
}
