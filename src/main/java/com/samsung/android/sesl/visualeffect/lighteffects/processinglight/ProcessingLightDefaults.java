/*
 * Holds one shared default center, the point (0.5, 0.5), as a static PointF.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.processinglight;

import android.graphics.PointF;

public abstract class ProcessingLightDefaults {
    public static final PointF defaultCenter = new PointF(0.5f, 0.5f);
}
