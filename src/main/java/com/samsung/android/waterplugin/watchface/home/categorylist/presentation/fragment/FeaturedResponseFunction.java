/*
 * Kotlin single-argument function that dispatches to twelve static callbacks on
 * WatchFaceFeaturedListFragment and returns the callback's result. A branch fixed at construction
 * selects the callback. The argument arrives untyped and is cast per branch to a Response, an
 * Integer, a String or a Boolean before the call, so one class can stand in for several callbacks
 * with differing argument types.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

public final class FeaturedResponseFunction implements Function1 {
    public final int branch;
    public final WatchFaceFeaturedListFragment fragment;

    public FeaturedResponseFunction(WatchFaceFeaturedListFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        WatchFaceFeaturedListFragment watchFaceFeaturedListFragment = this.fragment;
        // Argument types by branch: 1 and 6 take an Integer, 3 takes a String, 9 and 10 take a
        // Boolean, and 0, 2, 4, 5, 7, 8 and the default take a Response. A wrong type throws
        // ClassCastException. Any branch above 10 or below 0, for example 11, lands on
        // onFeaturedResponseDelivered.
        switch (this.branch) {
            case 0:
                return WatchFaceFeaturedListFragment.onFeaturedResponse(watchFaceFeaturedListFragment, (Response) obj);
            case 1:
                return WatchFaceFeaturedListFragment.onFeaturedCountChanged(watchFaceFeaturedListFragment, (Integer) obj);
            case 2:
                return WatchFaceFeaturedListFragment.onFeaturedResponseLoaded(watchFaceFeaturedListFragment, (Response) obj);
            case 3:
                return WatchFaceFeaturedListFragment.onFeaturedTextChanged(watchFaceFeaturedListFragment, (String) obj);
            case 4:
                return WatchFaceFeaturedListFragment.onFeaturedResponseUpdated(watchFaceFeaturedListFragment, (Response) obj);
            case 5:
                return WatchFaceFeaturedListFragment.onFeaturedResponseChanged(watchFaceFeaturedListFragment, (Response) obj);
            case 6:
                return WatchFaceFeaturedListFragment.onFeaturedCountUpdated(watchFaceFeaturedListFragment, (Integer) obj);
            case 7:
                return WatchFaceFeaturedListFragment.onFeaturedResponseReady(watchFaceFeaturedListFragment, (Response) obj);
            case 8:
                return WatchFaceFeaturedListFragment.onFeaturedResponseReceived(watchFaceFeaturedListFragment, (Response) obj);
            case 9:
                return WatchFaceFeaturedListFragment.onFeaturedFlagChanged(watchFaceFeaturedListFragment, (Boolean) obj);
            case 10:
                return WatchFaceFeaturedListFragment.onFeaturedFlagUpdated(watchFaceFeaturedListFragment, (Boolean) obj);
            default:
                return WatchFaceFeaturedListFragment.onFeaturedResponseDelivered(watchFaceFeaturedListFragment, (Response) obj);
        }
    }
}
