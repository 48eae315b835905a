/*
 * Turns a photo sticker tab fragment into a Kotlin one-argument function. The selector set at
 * construction routes every value to the start-progress, stop-progress or item-selected static
 * method, and each branch returns Unit.INSTANCE.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhotoStickerTabHandler implements Function1 {
    // Chooses which fragment handler a call is sent to.
    public final int selector;
    public final WatchFaceCustomizationPhotoStickerTabFragment fragment;

    public PhotoStickerTabHandler(WatchFaceCustomizationPhotoStickerTabFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                WatchFaceCustomizationPhotoStickerTabFragment.onStartProgressEvent(fragment, (OnStartProgress) value);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationPhotoStickerTabFragment.onStopProgressEvent(fragment, (Boolean) value);
                return Unit.INSTANCE;
            // Every selector besides 0 and 1 lands here, so the value must be a String or null, or
            // the cast throws.
            default:
                WatchFaceCustomizationPhotoStickerTabFragment.onViewAdapterItemSelected(fragment, (String) value);
                return Unit.INSTANCE;
        }
    }
}
