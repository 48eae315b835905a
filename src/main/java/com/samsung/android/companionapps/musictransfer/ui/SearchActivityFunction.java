/*
 * Routes one-argument callbacks into a SearchActivity by kind: kinds 0 and 1 take a long array of
 * selected ids, to refresh the menu or set the result, and kinds 2 and above take a list from
 * which track ids are collected.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Runs the SearchActivity callback selected by kind.
public final class SearchActivityFunction implements Function1 {
    public final int kind;
    public final SearchActivity activity;

    public SearchActivityFunction(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SearchActivity.invalidateMenuOnSelection(this.activity, (long[]) obj);
            case 1:
                return SearchActivity.setSelectedIdsResult(this.activity, (long[]) obj);
            case 2:
                return SearchActivity.collectWatchTrackIds(this.activity, (List) obj);
            default:
                // Kind 3 and any other unlisted value collect track ids.
                return SearchActivity.collectTrackIds(this.activity, (List) obj);
        }
    }
}
