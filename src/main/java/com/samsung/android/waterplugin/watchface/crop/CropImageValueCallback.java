package com.samsung.android.waterplugin.watchface.crop;

import kotlin.jvm.functions.Function1;

/**
 * CropImageValueCallback - Consolidated value callbacks for CropImage activity.
 */
public final class CropImageValueCallback implements Function1 {
    public final int selector;
    public final WatchFaceCropImageActivity activity;

    /**
     * The selector comes first here, unlike the photo sticker callbacks, which take the activity
     * first.
     */
    public CropImageValueCallback(int selector, WatchFaceCropImageActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        // Selectors 0 and 1 expect an Integer, and 2 or above expect a Long. A wrong boxed type
        // throws ClassCastException when invoked.
        switch (selector) {
            case 0: return WatchFaceCropImageActivity.handleFilterSelection(activity, (Integer) arg);
            case 1: return WatchFaceCropImageActivity.handleThumbnailSelection(activity, (Integer) arg);
            case 2: return WatchFaceCropImageActivity$configFilterSeekBar$4.cropAfterSeekStop(activity, (Long) arg);
            default: return WatchFaceCropImageActivity$configFilterSeekBar$4.refreshPreview(activity, (Long) arg);
        }
    }
}
