/*
 * Serves as a LiveData Observer for two SelectAllViewModel updates: id 0 forwards a changed
 * HashSet of selected ids, and any other id unboxes an Integer total count before forwarding it.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit;

import androidx.lifecycle.Observer;

import java.util.HashSet;

public final class SelectAllObserver implements Observer {
    public final int id;
    public final SelectAllViewModel viewModel;

    public SelectAllObserver(SelectAllViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                SelectAllViewModel.onSelectedIdsSetChanged(this.viewModel, (HashSet) obj);
                return;
            default:
                // A null value here throws NullPointerException during unboxing.
                SelectAllViewModel.onTotalCountSaved(this.viewModel, ((Integer) obj).intValue());
                return;
        }
    }
}
