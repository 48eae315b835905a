/*
 * Scans a bitmap once to decide whether its fully opaque pixels are all near-gray, and finds the
 * brightest such pixel. Construct it with the bitmap, call analyze, then read isGrayScale,
 * brightestColor and maxBrightness. The analyzed flag makes repeat calls return at once without
 * rescanning.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

public final class IconValidator {

    public final Bitmap bitmap;
    public boolean analyzed = false;
    public boolean isGrayScale = false;
    public int brightestColor = 0;
    public int maxBrightness = 0;

    public IconValidator(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void analyze() {
        if (this.analyzed) {
            return;
        }
        Bitmap bmp = this.bitmap;
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        this.bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean isGrayScale = true;
        for (int py = 0; py < h; py++) {
            for (int px = 0; px < w; px++) {
                int clr = pixels[py * w + px];
                // Only pixels with alpha 255 count. Translucent and transparent pixels never
                // affect either result, so a fully transparent or empty bitmap stays gray with
                // brightestColor 0.
                if (Color.alpha(clr) >= 255) {
                    int red = Color.red(clr);
                    int green = Color.green(clr);
                    int blue = Color.blue(clr);
                    int diffRG = Math.abs(red - green);
                    int diffGB = Math.abs(green - blue);
                    int diffRB = Math.abs(red - blue);
                    // Gray means every channel pair differs by at most 3: (100,102,103) passes,
                    // but (100,102,104) fails on red-blue. The first failing pixel clears the flag
                    // and skips the rest of its row.
                    if (diffRG > 3 || diffGB > 3 || diffRB > 3) {
                        isGrayScale = false;
                        break;
                    } else if (this.brightestColor != Color.WHITE) {
                        // Brightness is the largest channel. Strict > keeps the first pixel that
                        // reaches a new maximum, and tracking stops once opaque white, the highest
                        // possible value, has been found.
                        int max = Math.max(red, Math.max(green, blue));
                        if (max > this.maxBrightness) {
                            this.maxBrightness = max;
                            this.brightestColor = clr;
                        }
                    }
                }
            }
        }
        this.isGrayScale = isGrayScale;
        this.analyzed = true;
        AppLog.log("IconValidator", "isGrayScale:" + this.isGrayScale
                + " brightestColor:" + Color.valueOf(this.brightestColor));
    }
}
