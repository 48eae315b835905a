/*
 * Describes the cute digit style through fixed digit and colon sizes, five placement points on the
 * row y = 124, and image paths under Cute_num.
 */
package com.samsung.android.watch.watchface.freshwisedigitalclock.type;

import android.graphics.Point;
import android.util.Size;

import java.util.Locale;

import unnamed.StringFormatter;

public final class CuteNumStyle implements DigitalClockStyle {
    public static final Size digitSize = new Size(60, 112);
    public static final Size colonSize = new Size(22, 112);
    /**
     * Slots fit digit, digit, colon, digit, digit with 5-pixel gaps around the colon: 44 + 60 =
     * 104, 104 + 60 + 5 = 169, 169 + 22 + 5 = 196, and 196 + 60 = 256.
     */
    public static final int[] xOffsets = {44, 104, 169, 196, 256};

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
        return StringFormatter.formatNumbered(num, "Cute_num/weather_digital_time_cute_num_", ".png");
    }

    @Override
    public final String getColonImagePath() {
        return "Cute_num/weather_digital_time_cute_colon.png";
    }
}
