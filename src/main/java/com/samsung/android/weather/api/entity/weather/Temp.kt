package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

/**
 * A temperature as the weather provider gives it; 999 stands for no value.
 */
@Keep
data class Temp(val value: Float = 999f)
