/*
 * Kotlin single-argument function that casts its argument and hands it to one of fourteen static
 * callbacks on WatchFaceCategoryListFragment, returning the callback's result. A branch fixed at
 * construction picks the callback, so one class serves callbacks that take a Response, Integer,
 * Boolean, Triple, String or Pair.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

public final class ListResultFunction implements Function1 {
    public final int branch;
    public final WatchFaceCategoryListFragment fragment;

    public ListResultFunction(WatchFaceCategoryListFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Argument types by branch: 0, 11 and 12 take a Response; 1 takes an Integer; 2, 3, 5 and
        // 6 take a Boolean; 4 takes a Triple; 7 and 10 take a String; 8, 9 and the default take a
        // Pair. Branch 13, or any value outside 0 to 12, reaches onListPairReceived, and a wrong
        // argument type throws ClassCastException.
        switch (this.branch) {
            case 0:
                return WatchFaceCategoryListFragment.onListResponse(this.fragment, (Response) obj);
            case 1:
                return WatchFaceCategoryListFragment.onListCountChanged(this.fragment, (Integer) obj);
            case 2:
                return WatchFaceCategoryListFragment.onListFlagChanged(this.fragment, (Boolean) obj);
            case 3:
                return WatchFaceCategoryListFragment.onListLoadingChanged(this.fragment, (Boolean) obj);
            case 4:
                return WatchFaceCategoryListFragment.onListTripleChanged(this.fragment, (Triple) obj);
            case 5:
                return WatchFaceCategoryListFragment.onListStateChanged(this.fragment, (Boolean) obj);
            case 6:
                return WatchFaceCategoryListFragment.onListVisibilityChanged(this.fragment, (Boolean) obj);
            case 7:
                return WatchFaceCategoryListFragment.onListTextChanged(this.fragment, (String) obj);
            case 8:
                return WatchFaceCategoryListFragment.onListPairChanged(this.fragment, (Pair) obj);
            case 9:
                return WatchFaceCategoryListFragment.onListPairUpdated(this.fragment, (Pair) obj);
            case 10:
                return WatchFaceCategoryListFragment.onListTextUpdated(this.fragment, (String) obj);
            case 11:
                return WatchFaceCategoryListFragment.onListResponseUpdated(this.fragment, (Response) obj);
            case 12:
                return WatchFaceCategoryListFragment.onListResponseLoaded(this.fragment, (Response) obj);
            default:
                return WatchFaceCategoryListFragment.onListPairReceived(this.fragment, (Pair) obj);
        }
    }
}
