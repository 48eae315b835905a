/*
 * Routes a view click to one of two static handlers on the photo sticker crop activity, chosen by
 * an integer fixed at construction: 0 calls the cancel handler and every other value calls the
 * done handler. Each handler receives the stored activity and the clicked view.
 */
package com.samsung.android.waterplugin.watchface.crop;

import android.view.View;

/**
 * PhotoStickerCropClickListener - Consolidated click handlers for PhotoStickerCrop activity.
 */
public final class PhotoStickerCropClickListener implements View.OnClickListener {
    public final int selector;
    public final WatchFacePhotoStickerCropImageActivity activity;

    public PhotoStickerCropClickListener(WatchFacePhotoStickerCropImageActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: WatchFacePhotoStickerCropImageActivity.onCancelButtonClicked(activity, view); break;
            default: WatchFacePhotoStickerCropImageActivity.onDoneButtonClicked(activity, view); break;
        }
    }
}
