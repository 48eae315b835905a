package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment;

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

/**
 * Function1 for the heart festival fragment. Branches 0 and 1 take a Response and 2 a String.
 * Every other branch takes an ExWatchFace for the watch-face-changed handler. A null value passes
 * the casts and reaches the handler as null.
 */
public final class HeartFestivalResponseFunction implements Function1 {
    public final int branch;
    public final WatchFaceHeartFestivalCategoryFragment fragment;

    public HeartFestivalResponseFunction(WatchFaceHeartFestivalCategoryFragment watchFaceHeartFestivalCategoryFragment, int i) {
        this.branch = i;
        this.fragment = watchFaceHeartFestivalCategoryFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.branch;
        WatchFaceHeartFestivalCategoryFragment watchFaceHeartFestivalCategoryFragment = this.fragment;
        switch (i) {
            case 0:
                return WatchFaceHeartFestivalCategoryFragment.onHeartFestivalResponse(watchFaceHeartFestivalCategoryFragment, (Response) obj);
            case 1:
                return WatchFaceHeartFestivalCategoryFragment.onHeartFestivalResponseLoaded(watchFaceHeartFestivalCategoryFragment, (Response) obj);
            case 2:
                return WatchFaceHeartFestivalCategoryFragment.onHeartFestivalTextChanged(watchFaceHeartFestivalCategoryFragment, (String) obj);
            default:
                return WatchFaceHeartFestivalCategoryFragment.onHeartFestivalWatchFaceChanged(watchFaceHeartFestivalCategoryFragment, (ExWatchFace) obj);
        }
    }
}
