// Stand-in for the vendor UI library's colour utilities (com.sec.iux.lib, not served by any
// registry): HSV conversion through android.graphics.Color and per-channel colour arithmetic.
package com.sec.iux.lib.common.utils.color;

import android.graphics.Color;

public final class IUXColorUtils {
    private IUXColorUtils() {
    }

    public static int HSVToColor(float[] hsv) {
        return Color.HSVToColor(hsv);
    }

    public static void colorToHSV(int color, float[] hsv) {
        Color.colorToHSV(color, hsv);
    }

    public static float[] getHSVFromColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv;
    }

    /** Each channel of a plus the same channel of b, at most 255. */
    public static int addColorColor(int a, int b) {
        return Color.argb(
                Math.min(255, Color.alpha(a) + Color.alpha(b)),
                Math.min(255, Color.red(a) + Color.red(b)),
                Math.min(255, Color.green(a) + Color.green(b)),
                Math.min(255, Color.blue(a) + Color.blue(b)));
    }

    /** Each channel of color times factor, kept within 0..255. */
    public static int multipleColorValue(int color, float factor) {
        return Color.argb(
                scale(Color.alpha(color), factor),
                scale(Color.red(color), factor),
                scale(Color.green(color), factor),
                scale(Color.blue(color), factor));
    }

    /** color with its alpha replaced by alpha. */
    public static int combinAlphaIntoIntColor(int alpha, int color) {
        return (Math.max(0, Math.min(255, alpha)) << 24) | (color & 0x00FFFFFF);
    }

    private static int scale(int channel, float factor) {
        return Math.max(0, Math.min(255, Math.round(channel * factor)));
    }

    /** The squared distance of two colours in RGB space. */
    public static double colorDistance_rgb_sqaure2(int color1, int color2) {
        double dr = Color.red(color1) - Color.red(color2);
        double dg = Color.green(color1) - Color.green(color2);
        double db = Color.blue(color1) - Color.blue(color2);
        return dr * dr + dg * dg + db * db;
    }
}
