/*
 * Describes the bold serif digit style through fixed digit and colon sizes, five placement points
 * on the row y = 124, and image paths under Bold_Serif_num.
 */
package com.samsung.android.watch.watchface.freshwisedigitalclock.type;

import android.graphics.Point;
import android.util.Size;

import java.util.Locale;

import unnamed.StringFormatter;

public final class BoldSerifNumStyle implements DigitalClockStyle {
    public static final Size digitSize = new Size(60, 112);
    public static final Size colonSize = new Size(25, 112);
    /**
     * These fit digit, digit, colon, digit, digit with no gaps: 48 + 60 = 108, 108 + 60 = 168, 168
     * + 25 = 193, and 193 + 60 = 253, so the row ends at 313.
     */
    public static final int[] xOffsets = {48, 108, 168, 193, 253};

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
        return StringFormatter.formatNumbered(num, "Bold_Serif_num/informative_digital_time_bold_serif_num_", ".png");
    }

    @Override
    public final String getColonImagePath() {
        return "Bold_Serif_num/informative_digital_time_bold_serif_num_colon.png";
    }
}
