/*
 * Holds shared PathInterpolator easing curves, cubic Bézier paths from (0,0) to (1,1), for
 * animations.
 */
package com.samsung.android.companionapps.musictransfer.basics.animation

import android.view.animation.PathInterpolator

object Interpolator {
    val SINE_IN_OUT_33: PathInterpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
    val SINE_IN_OUT_90: PathInterpolator = PathInterpolator(0.33f, 0f, 0.1f, 1f)
}
