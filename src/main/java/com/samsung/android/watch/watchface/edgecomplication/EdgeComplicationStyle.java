/*
 * Holds a complication's color list and selected index. DEFAULT is the fallback, with index -1 and
 * one color.
 */
package com.samsung.android.watch.watchface.edgecomplication;

public final class EdgeComplicationStyle {

    public int defaultIndex;
    public int[] colors;

    public int index;
    public int[] palette;

    public int fallbackIndex;


    public EdgeComplicationStyle(int defaultIndex, int index, int[] colors) {
        this.defaultIndex = defaultIndex;

        this.colors = colors;

        this.index = index;
        // palette is the same array as colors, not a copy, so changing an element through one
        // shows through the other.
        this.palette = colors;

        // fallbackIndex starts equal to index, not defaultIndex.
        this.fallbackIndex = index;
    }

    public EdgeComplicationStyle() {
    }

    public static final EdgeComplicationStyle DEFAULT;

    // default style: no index selected, single translucent white color
    static {
        EdgeComplicationStyle style = new EdgeComplicationStyle();
        style.defaultIndex = -1;
        // DEFAULT's colors and palette also share this one-element array.
        int[] colors = style.colors = new int[]{0x99FFFFFF};
        style.index = -1;
        style.palette = colors;
        style.fallbackIndex = -1;
        DEFAULT = style;
    }
}
