/*
 * Kotlin single-argument function that forwards its argument to one of eleven static callbacks on
 * WatchFaceCategoryListBaseFragment and returns the result, with the target fixed by the branch
 * given at construction. The constructor takes the branch first and the fragment second, so the
 * integer comes before the fragment at call sites.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ListResponseFunction implements Function1 {
    public final int branch;
    public final WatchFaceCategoryListBaseFragment fragment;

    public ListResponseFunction(int branch, WatchFaceCategoryListBaseFragment fragment) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        WatchFaceCategoryListBaseFragment watchFaceCategoryListBaseFragment = this.fragment;
        // Argument types by branch: 4 and 7 take a Boolean, 6 takes a Pair, 9 takes a List, and 0,
        // 1, 2, 3, 5, 8 and the default take a Response. Any branch outside 0 to 9, such as 10,
        // reaches onBaseResponseDelivered. A mismatched argument throws ClassCastException before
        // the call, and the raw List cast does not check element types.
        switch (this.branch) {
            case 0:
                return WatchFaceCategoryListBaseFragment.onBaseResponse(watchFaceCategoryListBaseFragment, (Response) obj);
            case 1:
                return WatchFaceCategoryListBaseFragment.onBaseResponseLoaded(watchFaceCategoryListBaseFragment, (Response) obj);
            case 2:
                return WatchFaceCategoryListBaseFragment.onBaseResponseUpdated(watchFaceCategoryListBaseFragment, (Response) obj);
            case 3:
                return WatchFaceCategoryListBaseFragment.onBaseResponseChanged(watchFaceCategoryListBaseFragment, (Response) obj);
            case 4:
                return WatchFaceCategoryListBaseFragment.onBaseFlagChanged(watchFaceCategoryListBaseFragment, (Boolean) obj);
            case 5:
                return WatchFaceCategoryListBaseFragment.onBaseResponseReady(watchFaceCategoryListBaseFragment, (Response) obj);
            case 6:
                return WatchFaceCategoryListBaseFragment.onBasePairChanged(watchFaceCategoryListBaseFragment, (Pair) obj);
            case 7:
                return WatchFaceCategoryListBaseFragment.onBaseFlagUpdated(watchFaceCategoryListBaseFragment, (Boolean) obj);
            case 8:
                return WatchFaceCategoryListBaseFragment.onBaseResponseReceived(watchFaceCategoryListBaseFragment, (Response) obj);
            case 9:
                return WatchFaceCategoryListBaseFragment.onBaseListChanged(watchFaceCategoryListBaseFragment, (List) obj);
            default:
                return WatchFaceCategoryListBaseFragment.onBaseResponseDelivered(watchFaceCategoryListBaseFragment, (Response) obj);
        }
    }
}
