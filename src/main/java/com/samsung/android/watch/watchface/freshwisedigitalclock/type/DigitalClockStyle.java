/*
 * Abstracts a digit style as image sizes, image paths for each digit and the colon, and placement
 * points.
 */
package com.samsung.android.watch.watchface.freshwisedigitalclock.type;

import android.graphics.Point;
import android.util.Size;

public interface DigitalClockStyle {
    Size getColonSize();

    String getColonImagePath();

    Size getDigitSize();

    String getDigitImagePath(int digit);

    Point[] getPlacePoints();
}
