/*
 * Forwards lifecycle Observer updates to SearchHomeFragment: action 0 sends a List to
 * onHistoryChanged, 1 sends a List to onSuggestionsChanged, and any other code sends a Boolean to
 * onDatabaseUpdateChanged.
 */
package com.samsung.android.waterplugin.searchable.ui.searchhome;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SearchHomeObserver implements Observer {
    public final int action;
    public final SearchHomeFragment fragment;

    public SearchHomeObserver(SearchHomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.action) {
            case 0:
                SearchHomeFragment.onHistoryChanged(this.fragment, (List) value);
                return;
            case 1:
                SearchHomeFragment.onSuggestionsChanged(this.fragment, (List) value);
                return;
            default:
                // Unboxing throws NullPointerException on a null value and ClassCastException on a
                // non-Boolean, before onDatabaseUpdateChanged is reached.
                boolean booleanValue = ((Boolean) value).booleanValue();
                SearchHomeFragment.onDatabaseUpdateChanged(this.fragment, booleanValue);
                return;
        }
    }
}
