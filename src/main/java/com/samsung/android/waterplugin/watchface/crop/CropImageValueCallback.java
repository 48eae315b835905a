/*
 * Exposes four static value handlers of the crop image activity as one Kotlin one-argument
 * function. The selector fixed at construction chooses the handler, the argument is cast to the
 * type that handler expects, and every call returns Unit.
 */
package com.samsung.android.waterplugin.watchface.crop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * CropImageValueCallback - Consolidated value callbacks for CropImage activity.
 */
public final class CropImageValueCallback implements Function1 {
    public final int selector;
    public final WatchFaceCropImageActivity activity;

    public CropImageValueCallback(int selector, WatchFaceCropImageActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (selector) {
            // Selectors 0 and 1 expect an Integer; a boxed Long passed here throws
            // ClassCastException rather than narrowing.
            case 0: WatchFaceCropImageActivity.handleFilterSelection(activity, (Integer) arg);
                    return Unit.INSTANCE;
            case 1: WatchFaceCropImageActivity.handleThumbnailSelection(activity, (Integer) arg);
                    return Unit.INSTANCE;
            // Selector 2 and every value above it expect a Long, so a boxed Integer such as 5
            // throws ClassCastException instead of widening to 5L.
            case 2: WatchFaceCropImageActivity.cropAfterSeekStop(activity, (Long) arg);
                    return Unit.INSTANCE;
            default: WatchFaceCropImageActivity.refreshPreview(activity, (Long) arg);
                     return Unit.INSTANCE;
        }
    }
}
