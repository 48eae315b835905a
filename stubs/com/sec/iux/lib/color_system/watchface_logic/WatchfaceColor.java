// Stand-in for the vendor UI library's watch face colour logic (com.sec.iux.lib, not served): tells
// a grey colour, one with almost no saturation or almost no brightness, from a coloured one.
package com.sec.iux.lib.color_system.watchface_logic;

public final class WatchfaceColor {
    private static final float GRAY_SATURATION = 0.1f;
    private static final float GRAY_VALUE = 0.1f;

    private WatchfaceColor() {
    }

    /** hsv is hue (0-360), saturation and value (0-1), as android.graphics.Color gives them. */
    public static boolean checkGrayscale(float[] hsv) {
        return hsv[1] < GRAY_SATURATION || hsv[2] < GRAY_VALUE;
    }
}
