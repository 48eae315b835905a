package com.samsung.android.sdk.routines.v3.data

import androidx.annotation.Keep

/**
 * Describes additional information for a target instance
 */
@Keep
data class TargetInstanceInfoExtra(
    // indicate that the instance will be used as a negative condition
    // 0 : Not negative option, 1 : negative option, default is 0
    var isNegative: Int = 0,
)
