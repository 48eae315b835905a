/*
 * LiveData observer for the search result fragment. It casts each emitted value to the type its
 * kind expects and hands it, with the fragment, to one of three static update methods.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult;

import androidx.lifecycle.Observer;

import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery;

public final class SearchResultFragmentObserver implements Observer {
    public final SearchResultFragment fragment;
    public final int kind;
    
    public SearchResultFragmentObserver(SearchResultFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            // Kind 0 expects a String, kind 1 a SearchCandidateQuery, and any other kind a
            // Boolean; a mismatched value throws ClassCastException at the cast.
            case 0: SearchResultFragment.updateQuery(fragment, (String) data);
            break;
            case 1: SearchResultFragment.updateCandidateQuery(fragment, (SearchCandidateQuery) data);
            break;
            default: SearchResultFragment.updateDictionaryState(fragment, (Boolean) data);
        }
    }
}
