/*
 * Holds only a selector and no captured object, so invoke calls argument-free static factories: id
 * 0 reaches the adapter one, every other id the list fragment one.
 */
package com.samsung.android.companionapps.musictransfer.basics.list;

import kotlin.jvm.functions.Function0;

public final class BaseAdapterInvoker implements Function0 {
    public final int id;

    public BaseAdapterInvoker(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BaseAdapter.newDataChangedActions();
            default:
                return BaseListFragment.newActionModeListeners();
        }
    }
}
