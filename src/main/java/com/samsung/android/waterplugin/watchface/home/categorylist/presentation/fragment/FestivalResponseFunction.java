/*
 * Kotlin single-argument function that forwards its argument to one of five static callbacks on
 * WatchFaceFestivalCategoryFragment and returns their result, with the callback chosen by a branch
 * fixed at construction.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

public final class FestivalResponseFunction implements Function1 {
    public final int branch;
    public final WatchFaceFestivalCategoryFragment fragment;

    public FestivalResponseFunction(WatchFaceFestivalCategoryFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Branch 3 casts the argument to a String. Every other branch, including the default used
        // for 4 and any unmatched value, casts it to a Response, and a mismatch throws
        // ClassCastException before the fragment is called.
        switch (this.branch) {
            case 0:
                return WatchFaceFestivalCategoryFragment.onFestivalResponse(this.fragment, (Response) argument);
            case 1:
                return WatchFaceFestivalCategoryFragment.onFestivalResponseLoaded(this.fragment, (Response) argument);
            case 2:
                return WatchFaceFestivalCategoryFragment.onFestivalResponseUpdated(this.fragment, (Response) argument);
            case 3:
                return WatchFaceFestivalCategoryFragment.onFestivalTextChanged(this.fragment, (String) argument);
            default:
                return WatchFaceFestivalCategoryFragment.onFestivalResponseReceived(this.fragment, (Response) argument);
        }
    }
}
