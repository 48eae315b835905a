/*
 * Maps a watch-face version number to the asset folder of its complication data using inclusive
 * version ranges, with NOT_SUPPORTED as the fallback.
 */
package com.samsung.android.waterplugin.watchface.complication

enum class WatchVersion(val minWatchFaceVersion: Long, val maxWatchFaceVersion: Long, val path: String) {
    BOS(100103000L, 100104099L, "Complication_resource/BOS"),
    NOT_SUPPORTED(-1 , -1, "");

    companion object {
        /**
         * Checks the entries in declaration order. For example, 100103500 falls in the BOS range,
         * while 100105000 matches nothing and gives NOT_SUPPORTED.
         */
        fun fromWatchFaceVersion(watchFaceVersion: Long): WatchVersion {
            for (watchVersion in values()) {
                if (watchFaceVersion in watchVersion.minWatchFaceVersion..watchVersion.maxWatchFaceVersion) {
                    return watchVersion
                }
            }
            return NOT_SUPPORTED
        }

    }
}
