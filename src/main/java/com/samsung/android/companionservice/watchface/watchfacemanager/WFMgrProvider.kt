/*
 * Holds constants for talking to the watch face plugin: content URIs under its provider authority,
 * column names read from its cursors, and the status keys under which WFMgrUsageLogger reports
 * what it finds.
 */
package com.samsung.android.companionservice.watchface.watchfacemanager

object WFMgrProvider {
    object Uri {
        const val PREVIEW = "content://com.samsung.wearable.watchfaceplugin.provider/preview"
        const val RESTORE_RESOURCE = "content://com.samsung.wearable.watchfaceplugin.provider/restore-resource"
        const val IDLE_WATCH_FACE = "content://com.samsung.wearable.watchfaceplugin.provider/idle-watch-face"
        const val FAVORITE_WATCH_FACE_LIST = "content://com.samsung.wearable.watchfaceplugin.provider/list/favorite-watch-face"
        const val RESULT_XML = "content://com.samsung.wearable.watchfaceplugin.provider/result-xml"
    }

    /**
     * WFMgrUsageLogger reads WATCH_FACE_NAME, PACKAGE_NAME and CUSTOMIZED; CUSTOMIZED arrives as a
     * string that is parsed with toBoolean.
     */
    object Column {
        const val WATCH_FACE_NAME = "watchFaceName"
        const val PACKAGE_NAME = "PackageName"
        const val CLASS_NAME = "ClassName"
        const val FAVORITE_ID = "favoriteId"
        const val CUSTOMIZED = "customized"
    }

    object SAStatusKey {
        const val WFM9001 = "WFM9001"   // isInstalled
        const val WFM9002 = "WFM9002"   // favoriteId (customized size)
        const val WFM9003 = "WFM9003"   // favoriteId (customized list)
        const val WFM9004 = "WFM9004"   // favoriteId (all size)
        const val WFM9005 = "WFM9005"   // favoriteId (all list)
        /**
         * Receives the Float day count from calcDiffDays, which is positive when this app was
         * installed after the plugin.
         */
        const val WFM9006 = "WFM9006"   // install interval (= appInstalledTime - wfmInstalledTime)
    }
}
