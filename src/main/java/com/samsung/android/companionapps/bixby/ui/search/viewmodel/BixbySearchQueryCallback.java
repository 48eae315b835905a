/*
 * Binds a list and a position to a BixbySearchViewModel page handler, so that an arriving Search
 * result is applied at that position. Kind 0 picks the capsule page and any other value the hint
 * page.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel;

import com.samsung.android.bixby.companion.marketplace.search.Search;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BixbySearchQueryCallback implements Function1 {
    public final int kind;
    /**
     * Held by reference, so changes made to the list before invoke are seen by the handler.
     */
    public final List list;
    public final int position;
    public final BixbySearchViewModel viewModel;

    public BixbySearchQueryCallback(BixbySearchViewModel bixbySearchViewModel, int position, List list, int kind) {
        this.kind = kind;
        this.viewModel = bixbySearchViewModel;
        this.position = position;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BixbySearchViewModel.applyCapsulePage(this.viewModel, this.position, this.list, (Search) obj);
            default:
                return BixbySearchViewModel.applyHintPage(this.viewModel, this.position, this.list, (Search) obj);
        }
    }
}
