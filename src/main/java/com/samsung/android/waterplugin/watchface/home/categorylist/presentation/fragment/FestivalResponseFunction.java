package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

/**
 * Function1 for the festival category fragment. Branches 0, 1, 2 and the default take a Response,
 * and branch 3 takes a String. Every branch above 3 is handled by the received handler.
 */
public final class FestivalResponseFunction implements Function1 {
    public final int branch;
    public final WatchFaceFestivalCategoryFragment fragment;

    public FestivalResponseFunction(WatchFaceFestivalCategoryFragment watchFaceFestivalCategoryFragment, int i) {
        this.branch = i;
        this.fragment = watchFaceFestivalCategoryFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.branch;
        WatchFaceFestivalCategoryFragment watchFaceFestivalCategoryFragment = this.fragment;
        switch (i) {
            case 0:
                return WatchFaceFestivalCategoryFragment.onFestivalResponse(watchFaceFestivalCategoryFragment, (Response) obj);
            case 1:
                return WatchFaceFestivalCategoryFragment.onFestivalResponseLoaded(watchFaceFestivalCategoryFragment, (Response) obj);
            case 2:
                return WatchFaceFestivalCategoryFragment.onFestivalResponseUpdated(watchFaceFestivalCategoryFragment, (Response) obj);
            case 3:
                return WatchFaceFestivalCategoryFragment.onFestivalTextChanged(watchFaceFestivalCategoryFragment, (String) obj);
            default:
                return WatchFaceFestivalCategoryFragment.onFestivalResponseReceived(watchFaceFestivalCategoryFragment, (Response) obj);
        }
    }
}
