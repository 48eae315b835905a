package com.samsung.android.watch.watchface.util;

/**
 * Declaration order fixes the ordinal() values.
 */
public enum ImageFileFormatChecker$ImageType {
    UNKNOWN,
    BMP,
    GIF,
    PNG,
    JPG,
    RAW
}
