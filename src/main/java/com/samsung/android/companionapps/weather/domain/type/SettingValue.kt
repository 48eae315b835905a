/*
 * Groups integer codes for app settings: plain ON/OFF flags, temperature unit, auto-refresh
 * period, which cities the widget shows, restore state and a popup kind. Four of the nested
 * annotations list their values in an IntDef so lint checks the ints they mark. RUNTIME retention
 * keeps those annotations in class files, and @Keep stops code shrinking from removing them.
 */
package com.samsung.android.companionapps.weather.domain.type

import androidx.annotation.IntDef
import androidx.annotation.Keep
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Keep
object SettingValue {
    /**
     * AUTO_REFRESH_UNKNOWN (-1) lies outside every AutoRefreshPeriod value (0 to 5), so it never
     * clashes with a real period code.
     */
    const val AUTO_REFRESH_UNKNOWN = -1
    const val OFF = 0
    const val ON = 1

    @IntDef(TempUnit.FAHRENHEIT, TempUnit.CENTIGRADE)
    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class TempUnit {
        companion object {
            const val FAHRENHEIT = 0
            const val CENTIGRADE = 1
        }
    }

    @IntDef(
        AutoRefreshPeriod.NONE,
        AutoRefreshPeriod.EVERY_HOUR,
        AutoRefreshPeriod.EVERY_3HOUR,
        AutoRefreshPeriod.EVERY_6HOUR,
        AutoRefreshPeriod.EVERY_12HOUR,
        AutoRefreshPeriod.EVERY_24HOUR
    )
    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class AutoRefreshPeriod {
        companion object {
            /**
             * Codes are ordinals, not hours: EVERY_6HOUR is 3 and EVERY_24HOUR is 5.
             */
            const val NONE = 0
            const val EVERY_HOUR = 1
            const val EVERY_3HOUR = 2
            const val EVERY_6HOUR = 3
            const val EVERY_12HOUR = 4
            const val EVERY_24HOUR = 5
        }
    }

    @IntDef(ShowOnWidget.ALL_CITIES, ShowOnWidget.CURRENT_ONLY)
    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class ShowOnWidget {
        companion object {
            const val ALL_CITIES = 0
            const val CURRENT_ONLY = 1
        }
    }

    @IntDef(RestoreMode.RUNNING, RestoreMode.NEED_REFRESH, RestoreMode.DONE, RestoreMode.FAILED)
    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class RestoreMode {
        companion object {
            /**
             * DONE is 0 even though it is not first in the IntDef list; only the values matter to
             * the check, not the order they are listed in.
             */
            const val DONE = 0
            const val RUNNING = 1
            const val NEED_REFRESH = 2
            const val FAILED = 3
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class CpChangePopup {
        companion object {
            var NONE = 0
            var CHANGE_NOTIFICATION = 1
            var AWAY_PP_AGREEMENT = 2
        }
    }
}
