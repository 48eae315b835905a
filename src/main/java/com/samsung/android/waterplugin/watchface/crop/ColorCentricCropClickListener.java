/*
 * Routes a view click to one of two static handlers on the colour-centric crop activity, chosen by
 * an integer fixed at construction: 0 calls the cancel handler and every other value calls the
 * done handler. Each handler receives the stored activity and the clicked view.
 */
package com.samsung.android.waterplugin.watchface.crop;

import android.view.View;

/**
 * ColorCentricCropClickListener - Consolidated click handlers for ColorCentric crop activity.
 */
public final class ColorCentricCropClickListener implements View.OnClickListener {
    public final int selector;
    public final WatchFaceColorCentricCropImageActivity activity;

    public ColorCentricCropClickListener(WatchFaceColorCentricCropImageActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: WatchFaceColorCentricCropImageActivity.onCancelButtonClicked(activity, view); break;
            default: WatchFaceColorCentricCropImageActivity.onDoneButtonClicked(activity, view); break;
        }
    }
}
