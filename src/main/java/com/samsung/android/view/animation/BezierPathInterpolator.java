/*
 * Wraps the platform cubic-curve PathInterpolator, passing both control points to the superclass
 * unchanged.
 */
package com.samsung.android.view.animation;

import android.view.animation.PathInterpolator;

public final class BezierPathInterpolator extends PathInterpolator {
    public BezierPathInterpolator(float x1, float y1, float x2, float y2) {
        super(x1, y1, x2, y2);
    }
}
