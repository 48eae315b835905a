/*
 * Describes the simple digit style through fixed digit and colon sizes, five placement points on
 * the row y = 124, and image paths under Simple_num.
 */
package com.samsung.android.watch.watchface.freshwisedigitalclock.type;

import android.graphics.Point;
import android.util.Size;

import java.util.Locale;

import unnamed.StringFormatter;

public final class SimpleNumStyle implements DigitalClockStyle {
    public static final Size digitSize = new Size(54, 112);
    public static final Size colonSize = new Size(18, 112);
    /**
     * These fit digit, digit, colon, digit, digit: 58 + 54 = 112, then 166 plus 5 puts the colon
     * at 171, 171 + 18 + 5 = 194, and 194 + 54 = 248, so the row spans 58 to 302.
     */
    public static final int[] xOffsets = {58, 112, 171, 194, 248};

    @Override
    public final Size getDigitSize() {
        return digitSize;
    }

    @Override
    public final Size getColonSize() {
        return colonSize;
    }

    @Override
    public final Point[] getPlacePoints() {
        Point[] points = new Point[xOffsets.length];
        for (int i = 0; i < xOffsets.length; i++) {
            points[i] = new Point(xOffsets[i], 124);
        }
        return points;
    }

    @Override
    public final String getDigitImagePath(int num) {
        Locale locale = Locale.ENGLISH;
        return StringFormatter.formatNumbered(num, "Simple_num/weather_digital_time_simple_num_", ".png");
    }

    @Override
    public final String getColonImagePath() {
        return "Simple_num/weather_digital_time_simple_colon.png";
    }
}
