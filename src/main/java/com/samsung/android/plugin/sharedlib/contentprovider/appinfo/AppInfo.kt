/*
 * Holds one row of the app information table as four strings and converts it to and from
 * ContentValues keyed by the column constants, so fromContentValues(toContentValues()) gives back
 * an equal object.
 */
package com.samsung.android.plugin.sharedlib.contentprovider.appinfo

import android.content.ContentValues
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

data class AppInfo(
    val packageName: String,
    val mainDeviceName: String,
    var lastAccessedDevice: String,
    var lastAccessedTimestamp: String
) {

    companion object {
        const val COLUMN_PACKAGE_NAME = "package_name"
        const val COLUMN_MAIN_DEVICE_NAME = "main_device_name"
        const val COLUMN_LAST_ACCESSED_ADDRESS = "last_accessed_address"
        const val COLUMN_LAST_ACCESSED_TIMESTAMP = "last_accessed_timestamp"

        /**
         * Shared format for lastAccessedTimestamp: four-digit year, month and day, a space, then
         * 24-hour hours, minutes and seconds.
         */
        val LAST_ACCESSED_TIME_FORMAT: DateTimeFormatter =
            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")

        /**
         * Any key that is absent or holds null becomes an empty string, so the object is never
         * built with null fields.
         */
        fun fromContentValues(values: ContentValues): AppInfo {
            return AppInfo(
                values.getAsString(COLUMN_PACKAGE_NAME) ?: "",
                values.getAsString(COLUMN_MAIN_DEVICE_NAME) ?: "",
                values.getAsString(COLUMN_LAST_ACCESSED_ADDRESS) ?: "",
                values.getAsString(COLUMN_LAST_ACCESSED_TIMESTAMP) ?: ""
            )
        }
    }

    fun toContentValues(): ContentValues {
        return ContentValues().apply {
            put(COLUMN_PACKAGE_NAME, packageName)
            put(COLUMN_MAIN_DEVICE_NAME, mainDeviceName)
            put(COLUMN_LAST_ACCESSED_ADDRESS, lastAccessedDevice)
            put(COLUMN_LAST_ACCESSED_TIMESTAMP, lastAccessedTimestamp)
        }
    }

    /**
     * For AppInfo("p", "m", "d", "t") this gives "[p] (d) t".
     */
    fun toLastAccessedString(): String {
        return "[$packageName] ($lastAccessedDevice) $lastAccessedTimestamp"
    }
}
