/*
 * Describes the cushion digit style through fixed digit and colon sizes, five placement points on
 * the row y = 124, and image paths under Cushion_num.
 */
package com.samsung.android.watch.watchface.freshwisedigitalclock.type;

import android.graphics.Point;
import android.util.Size;

import java.util.Locale;

import unnamed.StringFormatter;

public final class CushionNumStyle implements DigitalClockStyle {
    public static final Size digitSize = new Size(61, 112);
    public static final Size colonSize = new Size(24, 112);
    /**
     * Slots fit digit, digit, colon, digit, digit edge to edge: 46 + 61 = 107, 107 + 61 = 168, 168
     * + 24 = 192, and 192 + 61 = 253, ending at 314, so the row is centred on x = 180.
     */
    public static final int[] xOffsets = {46, 107, 168, 192, 253};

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
        return StringFormatter.formatNumbered(num, "Cushion_num/infomative_digital_time_cushion_", ".png");
    }

    @Override
    public final String getColonImagePath() {
        return "Cushion_num/infomative_digital_time_cushion_colon.png";
    }
}
