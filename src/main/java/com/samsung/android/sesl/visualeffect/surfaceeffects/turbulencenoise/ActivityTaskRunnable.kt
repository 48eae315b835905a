package com.samsung.android.sesl.visualeffect.surfaceeffects.turbulencenoise

/**
 * How TurbulenceNoiseView's noise looks and moves: its grid size, color, opacity and how long it
 * plays, in milliseconds.
 */
data class ActivityTaskRunnable(
    val gridCount: Float = 1.2f,
    val color: Int = 0xFFFFFFFF.toInt(),
    val opacity: Float = 1.0f,
    val duration: Long = 7000L
)
