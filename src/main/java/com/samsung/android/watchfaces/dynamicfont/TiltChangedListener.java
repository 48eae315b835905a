/*
 * Callbacks for changes in horizontal and vertical tilt offsets, given in pixels.
 */
package com.samsung.android.watchfaces.dynamicfont;

public interface TiltChangedListener {
    void onHorizontalTiltPixelChanged(float horizontalPixel);
    void onVerticalTiltPixelChanged(float  verticalPixel);
}
