/*
 * Binds a MultipleSelectAll and a selector into a no-argument Kotlin function. invoke passes the
 * stored object to one of three static MultipleSelectAll helpers: two create repositories, and the
 * third returns the result of refreshViewModel.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit;

import kotlin.jvm.functions.Function0;

public final class MultipleSelectAllInvoker implements Function0 {
    public final int id;
    public final MultipleSelectAll selectAll;

    public MultipleSelectAllInvoker(MultipleSelectAll selectAll, int id) {
        this.id = id;
        this.selectAll = selectAll;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MultipleSelectAll.createRepository(this.selectAll);
            case 1:
                return MultipleSelectAll.createPreferenceRepository(this.selectAll);
            default:
                return MultipleSelectAll.refreshViewModel(this.selectAll);
        }
    }
}
