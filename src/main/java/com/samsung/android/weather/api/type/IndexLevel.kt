package com.samsung.android.weather.api.type

/**
 * Marks the level codes of the weather indexes, by index.
 */
object IndexLevel {
    /** A moon phase code. */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
    annotation class MOON
}
