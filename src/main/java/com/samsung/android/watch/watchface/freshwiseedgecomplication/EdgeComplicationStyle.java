/*
 * Holds the mode and color set that EdgeComplication reads when picking colors. Mode 0 selects the
 * per-content color tables, -1 makes content white, and any other value is itself used as the
 * content and fill color. DEFAULT uses mode -1, and the no-argument constructor leaves every field
 * zero, which means mode 0. The three-argument constructor sets fixed highlight, shadow and base
 * colors and marks the style not custom. The six-argument constructor takes every color and marks
 * the style custom.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

public final class EdgeComplicationStyle {
    public static final EdgeComplicationStyle DEFAULT;

    public int mode;
    public int defaultColor;
    public int baseColor;
    public int secondaryColor;
    public boolean custom;
    public int highlightColor;
    public int shadowColor;

    static {
        EdgeComplicationStyle style = new EdgeComplicationStyle();
        style.mode = -1;
        style.defaultColor = -1711276033;
        style.baseColor = 1509949439;
        style.secondaryColor = 1509949439;
        style.highlightColor = -1;
        style.shadowColor = 2130706432;
        style.custom = false;
        DEFAULT = style;
    }

    public EdgeComplicationStyle() {
    }

    public EdgeComplicationStyle(int mode, int defaultColor, int secondaryColor) {
        this.highlightColor = -1;
        this.shadowColor = 2130706432;
        this.mode = mode;
        this.defaultColor = defaultColor;
        this.baseColor = -14277082;
        this.secondaryColor = secondaryColor;
        this.custom = false;
    }

    public EdgeComplicationStyle(int mode, int defaultColor, int baseColor, int secondaryColor, int highlightColor, int shadowColor) {
        this.mode = mode;
        this.defaultColor = defaultColor;
        this.baseColor = baseColor;
        this.secondaryColor = secondaryColor;
        this.highlightColor = highlightColor;
        this.shadowColor = shadowColor;
        this.custom = true;
    }
}
