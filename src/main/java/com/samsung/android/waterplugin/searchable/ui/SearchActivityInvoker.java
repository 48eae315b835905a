/*
 * Adapts a Kotlin no-argument function to WMSearchActivity: the action code fixed at construction
 * picks which static accessor invoke returns.
 */
package com.samsung.android.waterplugin.searchable.ui;

import kotlin.jvm.functions.Function0;

public final class SearchActivityInvoker implements Function0 {
    public final int action;
    public final WMSearchActivity activity;

    public SearchActivityInvoker(WMSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return WMSearchActivity.getSearchState(this.activity);
            // Every action other than 0 lands here, so codes 1 and up all read getCurrentState.
            default:
                return WMSearchActivity.getCurrentState(this.activity);
        }
    }
}
