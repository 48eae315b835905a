package com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo

import android.net.Uri

class Dashboard {
    companion object {
        const val REVISION_DEFAULT = 1
        const val REVISION_LATEST = 2

        const val COLUMN_PACKAGE_NAME = "package_name"        // packageName
        const val COLUMN_ALIAS_NAME = "alias_name"            // AliasName
        const val COLUMN_DEVICE_ID = "device_id"              // Device Id
        const val COLUMN_PAIRING_TIME = "paring_time"         // Pairing time
        const val COLUMN_DEVICE_NAME = "device_name"          // device name
        const val COLUMN_IMAGE = "image"                      // byte array of device
        const val COLUMN_WATCHFACE = "watchface"              // byte array of watch face
        const val COLUMN_DEVICE_ORDER = "device_order"        // order
        const val COLUMN_BATTERY_INFO = "battery_info"        // battery info
        const val COLUMN_FOTA_UPDATE_AVAILABLE = "fota_update_available" // fota is available or not
        const val COLUMN_LAST_LAUNCH = "last_launch"          // last launch info
        const val COLUMN_CONNECTION_STATUS = "connection_status"
        const val COLUMN_REVISION = "revision"

        const val ACTION_CONNECTION_STATE_CHANGED = "com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED"
        const val ACTION_CONNECT_REQUEST = "com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST"
        const val ACTION_DISCONNECT_REQUEST = "com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST"

        /**
         * The extra key string is "device_address", not the "device_id" column name, so intent
         * extras and cursor columns for the same id use different keys.
         */
        const val EXTRA_DEVICE_ID = "device_address"
        /**
         * Shares its string with COLUMN_CONNECTION_STATUS, so the extra key and the column name
         * are the same text.
         */
        const val EXTRA_CONNECTION_STATUS = "connection_status"

        const val EXTRA_CALLER = "caller"

        const val DEVICE_DASHBOARD_PERMISSION = "com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION"

        /**
         * Type indices run from 0 to 2; -1 sits outside that range for a device that matches none
         * of them.
         */
        const val INDEX_UNKNOWN = -1
        const val INDEX_WATCH_BAND = 0
        const val INDEX_RING = 1
        const val INDEX_BUDS = 2

        const val AUTHORITY = "com.samsung.android.wearable.deviceinfocontentprovider.provider"
        const val TABLE_NAME = "dashboard_table"
        val URI_DASHBOARD: Uri = Uri.parse("content://$AUTHORITY/$TABLE_NAME")
    }
}
