package com.samsung.android.weather.persistence

import androidx.annotation.Keep

/**
 * Constants used throughout the database.
 *
 */
@Keep
class DbConstants {
    companion object {

        /**
         * Format of a schema definition path, filled in with a number (%d) and a name (%s).
         */
        const val SCHEMA_PATH = "com.samsung.android.weather.database.WeatherDatabase/%d.%s"

        /**
         * Auto refresh value used when it is unknown.
         */
        const val AUTO_REFRESH_UNKNOWN = -1
    }
}
