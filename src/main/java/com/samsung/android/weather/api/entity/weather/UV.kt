/*
 * Holds a UV index reading with display phrases and a link; valueRange is annotated to stay within
 * 0 to 10 and defaults to 10.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.IntDef
import androidx.annotation.IntRange
import androidx.annotation.Keep

@Keep
data class UV(
    val title: String = "",
    val value: Float = 0f,
    val valuePhrase: String = "",
    @IntRange(0, 10)
    val valueRange: Int = 10,
    val level: Int = 0,
    val levelPhrase: String = "",
    val url: String = ""
) {

    @IntDef(
        Level.UNAVAILABLE,
        Level.VERY_LOW,
        Level.LOW,
        Level.NORMAL,
        Level.HIGH,
        Level.VERY_HIGH,
        Level.EXTREME,
    )
    annotation class Level {
        companion object {
            const val UNAVAILABLE = 110
            const val VERY_LOW = 111
            const val LOW = 112
            const val NORMAL = 113
            const val HIGH = 114
            const val VERY_HIGH = 115
            const val EXTREME = 116
        }
    }

}
