/*
 * Names arc complication sizes; getType recognises only an exact 260x130 (BIG) or 230x115 (MEDIUM)
 * and returns null for any other size.
 */
package com.samsung.android.watch.watchface.ultraarccomplication.type;

public enum Type {
    BIG,
    MEDIUM,
    MAX;

    public int toInt() {
        return ordinal();
    }

    public static Type getType(int width, int height) {
        if (width == 260 && height == 130) {
            return BIG;
        }
        if (width == 230 && height == 115) {
            return MEDIUM;
        }
        return null;
    }
}
