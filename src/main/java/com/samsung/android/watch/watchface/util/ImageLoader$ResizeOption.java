package com.samsung.android.watch.watchface.util;

import androidx.annotation.NonNull;

public enum ImageLoader$ResizeOption {
    FULL,
    QUARTER;

    /**
     * Prefixes the constant name; for example, QUARTER with "a.png" gives "QUARTER_a.png".
     */
    public String getAssetKey(@NonNull String src) {
        return this + "_" + src;
    }
}
