/*
 * Mutable holder of the settings ClockView applies once to start its clock animation.
 */
package com.samsung.android.nexus.view;

import android.view.animation.PathInterpolator;

public final class AnimationSpec {

    public PathInterpolator interpolator;
    public int color;
    public int targetIndex;
    public int durationMs;
    public int loopCount;
}
