package com.samsung.android.watch.watchface.heartlinecomplication;

/**
 * Holds the icon, ambient icon and text colors read by line complications. Only iconColor can be
 * reassigned after construction. toString always reports an ambient text color of -1, the value
 * updateColors assigns in ambient mode.
 */
public final class LineComplicationColorMap {
    public final int ambientIconColor;
    public int iconColor;
    public final int textColor;

    public LineComplicationColorMap(int iconColor, int ambientIconColor, int textColor) {
        this.iconColor = iconColor;
        this.ambientIconColor = ambientIconColor;
        this.textColor = textColor;
    }

    @Override
    public final String toString() {
        return "LineComplicationColorMap{iconColor=" + this.iconColor + ", ambientIconColor=" + this.ambientIconColor + ", textColor=" + this.textColor + ", ambientTextColor=-1}";
    }
}
