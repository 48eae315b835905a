package com.samsung.android.sesl.visualeffect.lighteffects.processinglight

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/**
 * 지정된 시간과 인터폴레이터를 통해 값을 0으로 수렴시킵니다.
 * from 값에서 to 값으로 애니메이션이 진행됩니다.
 */
internal enum class AnimationType(val duration: Long, val interpolator: Interpolator, val from: Float, val to: Float) {
    /**
     * Runs from 1 to 0 over 800 ms at a constant rate.
     */
    STOP(800L, LinearInterpolator(), 1f, 0f)
}
