/*
 * Maps a box complication's exact pixel width and height to BIG, MEDIUM or SMALL; any other size
 * gives null, and MAX matches no size.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.type;

public enum Type {
    BIG,
    MEDIUM,
    SMALL,
    MAX;

    public static Type getType(int width, int height) {
        return width == 230 && height == 112 ? BIG : (width == 230 && height == 92) ? MEDIUM : (width == 158 && height == 56) ? SMALL : null;
    }

    public int toInt() {
        return ordinal();
    }
}
