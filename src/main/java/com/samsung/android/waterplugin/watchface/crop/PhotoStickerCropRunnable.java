/*
 * Wraps three static steps of the photo sticker crop activity as one Runnable type: selector 0
 * applies the cropper setup, 1 loads thumbnails and any other value loads the crop bitmap.
 */
package com.samsung.android.waterplugin.watchface.crop;

/**
 * PhotoStickerCropRunnable - Consolidated runnables for PhotoStickerCrop activity.
 */
public final class PhotoStickerCropRunnable implements Runnable {
    public final int selector;
    public final WatchFacePhotoStickerCropImageActivity activity;

    /**
     * Here the activity comes first and the selector last, the reverse of the crop image
     * runnable's constructor.
     */
    public PhotoStickerCropRunnable(WatchFacePhotoStickerCropImageActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: WatchFacePhotoStickerCropImageActivity.applyCropperSetup(activity); break;
            case 1: WatchFacePhotoStickerCropImageActivity.loadThumbnailsSafely(activity); break;
            default: WatchFacePhotoStickerCropImageActivity.loadCropBitmap(activity); break;
        }
    }
}
