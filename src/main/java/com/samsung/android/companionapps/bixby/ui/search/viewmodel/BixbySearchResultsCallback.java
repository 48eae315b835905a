/*
 * Captures a Search result and a list together with a BixbySearchViewModel. When invoked with a
 * Context, it forwards all three to one of four handlers that expand or collapse capsules or
 * hints. The kind code chosen at construction picks the handler.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companion.marketplace.search.Search;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BixbySearchResultsCallback implements Function1 {
    public final int kind;
    public final List list;
    public final Search search;
    public final BixbySearchViewModel viewModel;

    /**
     * Kind is the second parameter here but the last in BixbySearchQueryCallback, so check the
     * order when adding call sites.
     */
    public BixbySearchResultsCallback(BixbySearchViewModel viewModel, int kind, List list, Search search) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.search = search;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object context) {
        // Kind 3 and any value above 2 or below 0 reach the view-more-capsules handler.
        switch (this.kind) {
            case 0:
                return BixbySearchViewModel.onViewLessCapsules(this.viewModel, this.search, this.list, (Context) context);
            case 1:
                return BixbySearchViewModel.onViewMoreHints(this.viewModel, this.search, this.list, (Context) context);
            case 2:
                return BixbySearchViewModel.onViewLessHints(this.viewModel, this.search, this.list, (Context) context);
            default:
                return BixbySearchViewModel.onViewMoreCapsules(this.viewModel, this.search, this.list, (Context) context);
        }
    }
}
