package com.samsung.android.watch.watchface.util;

/**
 * Holds the types nested in ImageFileFormatChecker.
 */
public final class ImageFileFormatChecker {
    private ImageFileFormatChecker() {
    }

    /**
     * Declaration order fixes the ordinal() values.
     */
    public enum ImageType {
        UNKNOWN,
        BMP,
        GIF,
        PNG,
        JPG,
        RAW
    }
}
