/*
 * Gives each kind of web content an integer code from NONE (0) to NEWS (7), and lets lint check
 * that an int marked with ContentType holds one of these codes.
 */
package com.samsung.android.companionapps.weather.domain.type

import androidx.annotation.IntDef
import androidx.annotation.Keep
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    ContentType.WebContent.NONE,
    ContentType.WebContent.RADAR,
    ContentType.WebContent.VIDEO,
    ContentType.WebContent.TODAY_STORIES,
    ContentType.WebContent.LIFE_BANNER,
    ContentType.WebContent.BANNER,
    ContentType.WebContent.ADVERTISEMENT,
    ContentType.WebContent.NEWS,
)
@Retention(AnnotationRetention.SOURCE)
@Keep
annotation class ContentType {
    /**
     * WebContent carries no IntDef of its own, so only the outer ContentType annotation triggers
     * the value check.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Keep
    annotation class WebContent {
        companion object{
            const val NONE = 0
            const val RADAR = 1
            const val VIDEO = 2
            const val TODAY_STORIES = 3
            const val LIFE_BANNER = 4
            const val BANNER = 5
            const val ADVERTISEMENT = 6
            const val NEWS = 7
        }
    }
}
