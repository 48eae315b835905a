/*
 * Holds shared interpolator instances in static fields so animations reuse them instead of
 * allocating their own.
 */
package com.samsung.android.watch.watchface.animation;

import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

public abstract class AnimationInterpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * The arguments are cubic Bézier control points (x1, y1, x2, y2), and the curve runs from
     * (0,0) to (1,1).
     */
    public static final PathInterpolator easeInOutInterpolator = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
    public static final PathInterpolator emphasizedInterpolator = new PathInterpolator(0.17f, 0.17f, 0.4f, 1.0f);

    static {
        new PathInterpolator(0.33f, 0.0f, 0.3f, 1.0f);
    }
}
