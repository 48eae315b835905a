/*
 * Lets a SelectAllViewModel supply five of its own parts through one no-argument Kotlin function.
 * The selector decides whether invoke builds its logger, selected-ids observer, selected ids,
 * total count observer or enabled state.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit;

import kotlin.jvm.functions.Function0;

public final class SelectAllViewModelInvoker implements Function0 {
    public final int id;
    public final SelectAllViewModel viewModel;

    public SelectAllViewModelInvoker(SelectAllViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return SelectAllViewModel.createLogger(this.viewModel);
            case 1:
                return SelectAllViewModel.createSelectedIdsSetObserver(this.viewModel);
            case 2:
                return SelectAllViewModel.createSelectedIds(this.viewModel);
            case 3:
                return SelectAllViewModel.createTotalCountObserver(this.viewModel);
            // Ids of 4 and up, and negative ids, create the enabled state.
            default:
                return SelectAllViewModel.createEnabled(this.viewModel);
        }
    }
}
