/*
 * Describes the stamp digit style through fixed digit and colon sizes, five placement points on
 * the row y = 124, and image paths under Stamp_num.
 */
package com.samsung.android.watch.watchface.freshwisedigitalclock.type;

import android.graphics.Point;
import android.util.Size;

import java.util.Locale;

import unnamed.StringFormatter;

public final class StampNumStyle implements DigitalClockStyle {
    public static final Size digitSize = new Size(55, 112);
    public static final Size colonSize = new Size(22, 112);
    /**
     * Slots fit digit, digit, colon, digit, digit with 4-pixel gaps around the colon: 55 + 55 =
     * 110, 110 + 55 + 4 = 169, 169 + 22 + 4 = 195, and 195 + 55 = 250.
     */
    public static final int[] xOffsets = {55, 110, 169, 195, 250};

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
        return StringFormatter.formatNumbered(num, "Stamp_num/informative_digital_time_stamp_num_", ".png");
    }

    @Override
    public final String getColonImagePath() {
        return "Stamp_num/informative_digital_time_stamp_colon.png";
    }
}
