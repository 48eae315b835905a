/*
 * Wraps three static steps of the crop image activity as one Runnable type: selector 0 applies the
 * cropper setup, 1 loads thumbnails and any other value loads the crop bitmap, each on the stored
 * activity.
 */
package com.samsung.android.waterplugin.watchface.crop;

/**
 * CropImageRunnable - Consolidated runnables for CropImage activity.
 */
public final class CropImageRunnable implements Runnable {
    public final int selector;
    public final WatchFaceCropImageActivity activity;

    /**
     * The selector comes before the activity in this constructor, the reverse of the photo sticker
     * runnable.
     */
    public CropImageRunnable(int selector, WatchFaceCropImageActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: WatchFaceCropImageActivity.applyCropperSetup(activity); break;
            case 1: WatchFaceCropImageActivity.loadThumbnailsSafely(activity); break;
            default: WatchFaceCropImageActivity.loadCropBitmap(activity); break;
        }
    }
}
