/*
 * Describes the retro stripe digit style through fixed digit and colon sizes, five placement
 * points on the row y = 124, and image paths under Retro_stripe_num.
 */
package com.samsung.android.watch.watchface.freshwisedigitalclock.type;

import android.graphics.Point;
import android.util.Size;

import java.util.Locale;

import unnamed.StringFormatter;

public final class RetroStripeNumStyle implements DigitalClockStyle {
    public static final Size digitSize = new Size(52, 112);
    public static final Size colonSize = new Size(25, 112);
    /**
     * Slots fit digit, digit, colon, digit, digit: 64 + 52 = 116, the colon at 167 is 25 wide and
     * reaches 192, the fourth digit starts at 193, and 193 + 52 = 245, so the row spans 64 to 297.
     */
    public static final int[] xOffsets = {64, 116, 167, 193, 245};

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
        return StringFormatter.formatNumbered(num, "Retro_stripe_num/informative_digital_time_retro_stripe_num_", ".png");
    }

    @Override
    public final String getColonImagePath() {
        return "Retro_stripe_num/informative_digital_time_retro_stripe_num_colon.png";
    }
}
