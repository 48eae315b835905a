package com.samsung.android.sesl.visualeffect.utils

/**
 * Effect views set their own frame rate only on panels whose rate changes dynamically.
 */
internal fun isFrameRateControlEnabled(): Boolean = EffectFrameRateHelper.hasDynamicFrameRate()
