/*
 * Kotlin single-argument function that casts its argument to the type each target expects,
 * forwards it to one of four static callbacks on WatchFaceHeartFestivalCategoryFragment, and
 * returns that callback's result.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment;

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

public final class HeartFestivalResponseFunction implements Function1 {
    public final int branch;
    public final WatchFaceHeartFestivalCategoryFragment fragment;

    public HeartFestivalResponseFunction(WatchFaceHeartFestivalCategoryFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Branches 0 and 1 expect a Response, 2 expects a String, and any other value expects an
        // ExWatchFace; for example, branch 3 sends the argument to
        // onHeartFestivalWatchFaceChanged. A value of the wrong type throws ClassCastException at
        // the cast.
        switch (this.branch) {
            case 0:
                return WatchFaceHeartFestivalCategoryFragment.onHeartFestivalResponse(this.fragment, (Response) argument);
            case 1:
                return WatchFaceHeartFestivalCategoryFragment.onHeartFestivalResponseLoaded(this.fragment, (Response) argument);
            case 2:
                return WatchFaceHeartFestivalCategoryFragment.onHeartFestivalTextChanged(this.fragment, (String) argument);
            default:
                return WatchFaceHeartFestivalCategoryFragment.onHeartFestivalWatchFaceChanged(this.fragment, (ExWatchFace) argument);
        }
    }
}
