/*
 * Forwards lifecycle Observer updates to SearchAllSuggestionsFragment: action 0 passes the value
 * as a List to onSuggestionsChanged, and any other action unboxes it as a Boolean for
 * onDatabaseUpdateChanged.
 */
package com.samsung.android.waterplugin.searchable.ui.searchallsuggestions;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SearchAllSuggestionsObserver implements Observer {
    public final int action;
    public final SearchAllSuggestionsFragment fragment;

    public SearchAllSuggestionsObserver(SearchAllSuggestionsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                SearchAllSuggestionsFragment.onSuggestionsChanged(this.fragment, (List) obj);
                return;
            default:
                // A null value throws NullPointerException on unboxing and a value of another type
                // throws ClassCastException, so this branch needs a Boolean source.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SearchAllSuggestionsFragment.onDatabaseUpdateChanged(this.fragment, booleanValue);
                return;
        }
    }
}
