/*
 * Models a set of air-quality index scales as a sealed hierarchy. Each subclass fixes its own
 * number of levels, the level from which readings count as elevated, the ceiling of its numeric
 * value, and a color for each level. Callers pass a 1-based level to aboveNormal and
 * getScaleColor, and an AQIType to getMaxValue. The subclasses share no state and need no
 * particular call order. Out-of-range levels never throw: colors fall back to a default entry, and
 * aboveNormal only compares against a threshold.
 */
package com.samsung.android.weather.api.unit

import androidx.annotation.Keep
import com.samsung.android.weather.api.common.ColorResources

@Keep
sealed class AQIC(val name: String, val levelRange: Int) {

    /**
     * Has no upper bound, so on CAI a level of 99 still returns true even though its color falls
     * back to the default.
     */
    abstract fun aboveNormal(level: Int): Boolean
    /**
     * Upper bound of the numeric index value for the given type; only CAI returns different values
     * for different types.
     */
    abstract fun getMaxValue(type: AQIType): Int
    /**
     * Maps a 1-based level to a ColorResources entry; any level without its own entry gets a
     * default that differs from scale to scale.
     */
    abstract fun getScaleColor(level: Int): Int

    @Keep
    class NONE : AQIC("NONE", 0) {
        override fun aboveNormal(level: Int): Boolean {
            return false
        }

        override fun getMaxValue(type: AQIType): Int {
            return 0
        }

        override fun getScaleColor(level: Int): Int {
            return ColorResources.cai_cat_color_2
        }
    }

    @Keep
    class CAI : AQIC("CAI", 4) {

        companion object {
            const val GOOD: Int = 1
            const val NORMAL: Int = 2
            const val BAD: Int = 3
            const val VERY_BAD: Int = 4
        }

        override fun aboveNormal(level: Int): Boolean {
            return level >= BAD
        }

        /**
         * The when covers every AQIType without an else, so adding a constant to AQIType stops
         * this from compiling until a maximum is chosen for it. PM10 tops out at 600, and PM25 and
         * AQI at 500.
         */
        override fun getMaxValue(type: AQIType): Int {
            return when (type) {
                AQIType.PM10 -> 600
                AQIType.AQI, AQIType.PM25 -> 500
            }
        }

        override fun getScaleColor(level: Int): Int {
            // Levels other than 1 to 4, including 0 and negatives, fall back to the NORMAL color.
            return when (level) {
                GOOD -> ColorResources.cai_cat_color_1
                NORMAL -> ColorResources.cai_cat_color_2
                BAD -> ColorResources.cai_cat_color_3
                VERY_BAD -> ColorResources.cai_cat_color_4
                else -> ColorResources.cai_cat_color_2
            }
        }
    }

    @Keep
    class ATMO : AQIC("ATMO", 10) {

        companion object {
            const val VERY_GOOD: Int = 1
            const val GOOD: Int = 3
            const val MODERATE: Int = 5
            const val POOR: Int = 6
            const val BAD: Int = 8
            const val VERY_BAD: Int = 10
        }

        /**
         * POOR is 6, so levels 6 to 10 count as above normal and level 5 does not.
         */
        override fun aboveNormal(level: Int): Boolean {
            return level >= POOR
        }

        /**
         * The maximum of 10 matches levelRange and does not depend on the type.
         */
        override fun getMaxValue(type: AQIType): Int {
            return 10
        }

        override fun getScaleColor(level: Int): Int {
            // Unknown levels get the fifth color, the MODERATE entry, rather than the second entry
            // that most other scales fall back to.
            return when (level) {
                1 -> ColorResources.atmo_cat_color_1
                2 -> ColorResources.atmo_cat_color_2
                3 -> ColorResources.atmo_cat_color_3
                4 -> ColorResources.atmo_cat_color_4
                5 -> ColorResources.atmo_cat_color_5
                6 -> ColorResources.atmo_cat_color_6
                7 -> ColorResources.atmo_cat_color_7
                8 -> ColorResources.atmo_cat_color_8
                9 -> ColorResources.atmo_cat_color_9
                10 -> ColorResources.atmo_cat_color_10
                else -> ColorResources.atmo_cat_color_5
            }
        }
    }

    @Keep
    class CAQI : AQIC("CAQI", 5) {

        companion object {
            const val VERY_LOW: Int = 1
            const val LOW: Int = 2
            const val MEDIUM: Int = 3
            const val HIGH: Int = 4
            const val VERY_HIGH: Int = 5
        }

        override fun aboveNormal(level: Int): Boolean {
            return level >= HIGH
        }

        override fun getMaxValue(type: AQIType): Int {
            return 100
        }

        override fun getScaleColor(level: Int): Int {
            // Unknown levels fall back to the MEDIUM color.
            return when (level) {
                VERY_LOW -> ColorResources.caqi_cat_color_1
                LOW -> ColorResources.caqi_cat_color_2
                MEDIUM -> ColorResources.caqi_cat_color_3
                HIGH -> ColorResources.caqi_cat_color_4
                VERY_HIGH -> ColorResources.caqi_cat_color_5
                else -> ColorResources.caqi_cat_color_3
            }
        }
    }

    @Keep
    class DAQI : AQIC("DAQI", 4) {

        companion object {
            const val LOW: Int = 1
            const val MODERATE: Int = 2
            const val HIGH: Int = 3
            const val VERY_HIGH: Int = 4
        }

        override fun aboveNormal(level: Int): Boolean {
            return level >= HIGH
        }

        override fun getMaxValue(type: AQIType): Int {
            return 10
        }

        override fun getScaleColor(level: Int): Int {
            // Unknown levels fall back to the MODERATE color.
            return when (level) {
                LOW -> ColorResources.daqi_cat_color_1
                MODERATE -> ColorResources.daqi_cat_color_2
                HIGH -> ColorResources.daqi_cat_color_3
                VERY_HIGH -> ColorResources.daqi_cat_color_4
                else -> ColorResources.daqi_cat_color_2
            }
        }
    }

    @Keep
    class EPA : AQIC("EPA", 6) {

        companion object {
            const val GOOD: Int = 1
            const val MODERATE: Int = 2
            const val UNHEALTHY_FOR_SENSITIVE_GROUPS: Int = 3
            const val UNHEALTHY: Int = 4
            const val VERY_UNHEALTHY: Int = 5
            const val HAZARDOUS: Int = 6
        }

        override fun aboveNormal(level: Int): Boolean {
            return level >= UNHEALTHY_FOR_SENSITIVE_GROUPS
        }

        override fun getMaxValue(type: AQIType): Int {
            return 500
        }

        override fun getScaleColor(level: Int): Int {
            // Unknown levels fall back to the MODERATE color.
            return when (level) {
                GOOD -> ColorResources.epa_cat_color_1
                MODERATE -> ColorResources.epa_cat_color_2
                UNHEALTHY_FOR_SENSITIVE_GROUPS -> ColorResources.epa_cat_color_3
                UNHEALTHY -> ColorResources.epa_cat_color_4
                VERY_UNHEALTHY -> ColorResources.epa_cat_color_5
                HAZARDOUS -> ColorResources.epa_cat_color_6
                else -> ColorResources.epa_cat_color_2
            }
        }
    }

    @Keep
    class HJ6332012 : AQIC("HJ6332012", 6) {

        companion object {
            const val EXCELLENT: Int = 1
            const val GOOD: Int = 2
            const val LIGHTLY_POLLUTED: Int = 3
            const val MODERATELY_POLLUTED: Int = 4
            const val HEAVILY_POLLUTED: Int = 5
            const val SEVERELY_POLLUTED: Int = 6
        }

        override fun aboveNormal(level: Int): Boolean {
            return level >= HEAVILY_POLLUTED
        }

        override fun getMaxValue(type: AQIType): Int {
            return 500
        }

        override fun getScaleColor(level: Int): Int {
            // Unknown levels fall back to the GOOD color.
            return when (level) {
                EXCELLENT -> ColorResources.hj6332012_cat_color_1
                GOOD -> ColorResources.hj6332012_cat_color_2
                LIGHTLY_POLLUTED -> ColorResources.hj6332012_cat_color_3
                MODERATELY_POLLUTED -> ColorResources.hj6332012_cat_color_4
                HEAVILY_POLLUTED -> ColorResources.hj6332012_cat_color_5
                SEVERELY_POLLUTED -> ColorResources.hj6332012_cat_color_6
                else -> ColorResources.hj6332012_cat_color_2
            }
        }
    }

    @Keep
    class IMECA : AQIC("IMECA", 5) {

        companion object {
            const val GOOD: Int = 1
            const val REGULAR: Int = 2
            const val BAD: Int = 3
            const val VERY_BAD: Int = 4
            const val EXTREMELY_BAD: Int = 5
        }

        override fun aboveNormal(level: Int): Boolean {
            return level >= BAD
        }

        override fun getMaxValue(type: AQIType): Int {
            return 500
        }

        override fun getScaleColor(level: Int): Int {
            // Unknown levels fall back to the REGULAR color.
            return when (level) {
                GOOD -> ColorResources.imeca_cat_color_1
                REGULAR -> ColorResources.imeca_cat_color_2
                BAD -> ColorResources.imeca_cat_color_3
                VERY_BAD -> ColorResources.imeca_cat_color_4
                EXTREMELY_BAD -> ColorResources.imeca_cat_color_5
                else -> ColorResources.imeca_cat_color_2
            }
        }
    }

    @Keep
    class NAQI : AQIC("NAQI", 6) {
        companion object {
            const val GOOD: Int = 1
            const val SATISFACTORY: Int = 2
            const val MODERATELY_POLLUTED: Int = 3
            const val POOR: Int = 4
            const val VERY_POOR: Int = 5
            const val SEVERE: Int = 6
        }

        override fun aboveNormal(level: Int): Boolean {
            return level >= POOR
        }

        override fun getMaxValue(type: AQIType): Int {
            return 500
        }

        override fun getScaleColor(level: Int): Int {
            // Unknown levels take the MODERATELY_POLLUTED color, the third entry.
            return when (level) {
                GOOD -> ColorResources.naqi_cat_color_1
                SATISFACTORY -> ColorResources.naqi_cat_color_2
                MODERATELY_POLLUTED -> ColorResources.naqi_cat_color_3
                POOR -> ColorResources.naqi_cat_color_4
                VERY_POOR -> ColorResources.naqi_cat_color_5
                SEVERE -> ColorResources.naqi_cat_color_6
                else -> ColorResources.naqi_cat_color_3
            }
        }
    }

    @Keep
    class UBA : AQIC("UBA", 5) {
        companion object {
            const val VERY_GOOD: Int = 1
            const val GOOD: Int = 2
            const val MODERATE: Int = 3
            const val BAD: Int = 4
            const val VERY_BAD: Int = 5
        }

        override fun aboveNormal(level: Int): Boolean {
            return level >= BAD
        }

        override fun getMaxValue(type: AQIType): Int {
            return 100
        }

        override fun getScaleColor(level: Int): Int {
            // Unknown levels fall back to the GOOD color.
            return when (level) {
                VERY_GOOD -> ColorResources.uba_cat_color_1
                GOOD -> ColorResources.uba_cat_color_2
                MODERATE -> ColorResources.uba_cat_color_3
                BAD -> ColorResources.uba_cat_color_4
                VERY_BAD -> ColorResources.uba_cat_color_5
                else -> ColorResources.uba_cat_color_2
            }
        }
    }
}
