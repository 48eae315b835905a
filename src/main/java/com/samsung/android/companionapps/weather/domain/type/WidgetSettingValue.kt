/*
 * Holds integer codes for widget settings: background colour, news and hourly display toggles,
 * widget shape, launcher kind and dark-mode matching. Each nested annotation lists its allowed
 * values in an IntDef for lint. Each also keeps RUNTIME retention and @Keep, so shrinking leaves
 * it in place.
 */
package com.samsung.android.companionapps.weather.domain.type

import androidx.annotation.IntDef
import androidx.annotation.Keep
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Keep
object WidgetSettingValue {

    @IntDef(
        WidgetBackgroundColor.LIGHT,
        WidgetBackgroundColor.MATCH_WITH_DARK_MODE,
        WidgetBackgroundColor.DARK,
        WidgetBackgroundColor.DEPRECATED
    )
    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class WidgetBackgroundColor {
        companion object {
            /**
             * DEPRECATED_WHITE and DEPRECATED_BLACK share 0 and 1 with LIGHT and
             * MATCH_WITH_DARK_MODE, so an int stored under the older names reads as those values;
             * DEPRECATED (-1) lies outside the 0 to 2 range.
             */
            const val LIGHT = 0
            const val MATCH_WITH_DARK_MODE = 1
            const val DARK = 2
            const val DEPRECATED = -1
            const val DEPRECATED_WHITE = 0
            const val DEPRECATED_BLACK = 1
        }
    }

    @IntDef(
        ShowNews.ON,
        ShowNews.OFF
    )
    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class ShowNews {
        companion object {
            /**
             * OFF is 0 and ON is 1 here, as in ShowHourly and MatchDarkMode, matching
             * SettingValue.OFF and SettingValue.ON.
             */
            const val OFF = 0
            const val ON = 1
        }
    }

    @IntDef(
        ShowHourly.ON,
        ShowHourly.OFF
    )
    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class ShowHourly {
        companion object {
            const val OFF = 0
            const val ON = 1
        }
    }

    @IntDef(
        WidgetShape.NONE,
        WidgetShape.LEFT_LEAF,
        WidgetShape.RIGHT_LEAF,
        WidgetShape.DEFAULT_SHAPE,
        WidgetShape.RIGHT_SPEECH,
        WidgetShape.LEFT_SPEECH
    )
    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class WidgetShape {
        companion object {
            const val NONE = 0
            const val LEFT_LEAF = 1
            const val RIGHT_LEAF = 2
            const val DEFAULT_SHAPE = 2
            const val RIGHT_SPEECH = 4
            const val LEFT_SPEECH = 3
        }
    }

    @IntDef(
        LauncherType.NORMAL,
        LauncherType.DOCOMO,
        LauncherType.UNKNOWN,
    )
    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class LauncherType {
        companion object {
            /**
             * UNKNOWN (-1) sits apart from the real launcher codes 0 and 1.
             */
            const val NORMAL = 0
            const val DOCOMO = 1
            const val UNKNOWN = -1
        }
    }

    @IntDef(
        MatchDarkMode.OFF,
        MatchDarkMode.ON
    )
    @Retention(AnnotationRetention.RUNTIME)
    @Keep
    annotation class MatchDarkMode {
        companion object {
            const val OFF = 0
            const val ON = 1
        }
    }
}
