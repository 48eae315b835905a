/*
 * Adapts a one-argument Kotlin function to two selection classes that share one signature. invoke
 * takes a HashSet, pairs it with the stored fragment, view model and recycler view, and passes all
 * four to checkItemsByIds on MultipleSelectAll for id 0 or on SelectAllController otherwise.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit;

import androidx.fragment.app.Fragment;

import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView;

import java.util.HashSet;

import kotlin.jvm.functions.Function1;

public final class SelectAllFunctionInvoker implements Function1 {
    public final int id;
    public final Fragment fragment;
    public final SelectAllViewModel viewModel;
    public final OneUiRecyclerView recyclerView;

    public SelectAllFunctionInvoker(Fragment fragment, SelectAllViewModel viewModel, OneUiRecyclerView recyclerView, int id) {
        this.id = id;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.id) {
            case 0:
                // The argument is cast unchecked to HashSet: any other type throws
                // ClassCastException, while null passes the cast.
                return MultipleSelectAll.checkItemsByIds(this.fragment, this.viewModel, this.recyclerView, (HashSet) argument);
            default:
                return SelectAllController.checkItemsByIds(this.fragment, this.viewModel, this.recyclerView, (HashSet) argument);
        }
    }
}
