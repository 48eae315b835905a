/*
 * Presents three static handlers of the photo sticker crop activity as one Kotlin one-argument
 * function chosen by a selector. It passes back whatever the chosen handler returns.
 */
package com.samsung.android.waterplugin.watchface.crop;

import kotlin.jvm.functions.Function1;

/**
 * PhotoStickerCropCallback - Consolidated callbacks for PhotoStickerCrop activity.
 */
public final class PhotoStickerCropCallback implements Function1 {
    public final int selector;
    public final WatchFacePhotoStickerCropImageActivity activity;

    public PhotoStickerCropCallback(WatchFacePhotoStickerCropImageActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (selector) {
            // Selector 0 casts the argument to Integer; selector 1 and every other value cast it
            // to Long, so the boxed type must match the selector or the cast throws.
            case 0: return WatchFacePhotoStickerCropImageActivity.handleFilterSelection(activity, (Integer) arg);
            case 1: return WatchFacePhotoStickerCropImageActivity.cropAfterSeekStop(activity, (Long) arg);
            default: return WatchFacePhotoStickerCropImageActivity.refreshPreview(activity, (Long) arg);
        }
    }
}
