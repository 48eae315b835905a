/*
 * Offers full and quarter load sizes. getAssetKey puts the option name before the source, so
 * QUARTER and icon.png give QUARTER_icon.png.
 */
package com.samsung.android.watch.watchface.util;

import androidx.annotation.NonNull;

/**
 * Holds the types nested in ImageLoader.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public enum ResizeOption {
        FULL,
        QUARTER;

        public String getAssetKey(@NonNull String src) {
            return this + "_" + src;
        }
    }
}
