/*
 * Holds the fixed strings and integers that a backup-and-restore exchange with a paired watch
 * relies on: broadcast action names, key names for values carried in intent extras or bundles, and
 * the integer codes stored under those keys. Nothing here runs. Every member is a const val in a
 * companion object, so callers read them as SmartSwitchConstants.NAME and the compiler copies each
 * value into the call site. A sender and a receiver only work together when both use the same
 * string, so editing a value changes the shared contract, not just a local detail.
 */
package com.samsung.android.companionservice.constant

/**
 * The interface declares nothing to implement; it only scopes the companion's constants, and
 * internal keeps them visible within this module alone.
 */
internal interface SmartSwitchConstants {
    companion object {
        // AWP permission
        const val AWP_PERMISSION = "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"

        /**
         * The Int codes -1, 0 and 2 share the ACTION_ prefix with the String intent actions, and
         * ACTION_BACKUP_COMPLETE between them is a String, so the declared type, not the name,
         * tells which kind a call site holds.
         */
        const val ACTION_UNKNOWN = -1
        const val ACTION_BACKUP_RESTORE = 0
        const val ACTION_BACKUP_COMPLETE = "com.samsung.android.intent.action.AUTO_BACKUP_COMPLETE_FOR_GALAXY_WEARABLE"
        const val ACTION_BACKUP_CANCEL = 2
        const val ACTION_SS_NEW_BNR_EVENT_STATUS = "com.samsung.android.intent.action.SS_NEW_BNR_EVENT_STATUS"
        /**
         * Each category from here on comes as REQUEST/RESPONSE pairs for three flows: backup for
         * the watch, restore for the watch, and stand-alone restore, giving six strings per
         * category. Within a pair the two strings differ only in the REQUEST_/RESPONSE_ word, so
         * they should be edited together.
         */
        const val ACTION_WATCHAPPS_BACKUP_REQUEST = "com.samsung.android.intent.action.REQUEST_BACKUP_HOMELAYOUT_FOR_WATCH"
        const val ACTION_WATCHAPPS_BACKUP_RESPONSE = "com.samsung.android.intent.action.RESPONSE_BACKUP_HOMELAYOUT_FOR_WATCH"
        const val ACTION_WATCHAPPS_RESTORE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_HOMELAYOUT_FOR_WATCH"
        const val ACTION_WATCHAPPS_RESTORE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_HOMELAYOUT_FOR_WATCH"
        const val ACTION_WATCHAPPS_RESTORE_STAND_ALONE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_HOMESCREEN_STAND_ALONE"
        const val ACTION_WATCHAPPS_RESTORE_STAND_ALONE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_HOMESCREEN_STAND_ALONE"
        const val ACTION_QUICK_PANEL_BACKUP_REQUEST = "com.samsung.android.intent.action.REQUEST_BACKUP_QUICK_PANEL_FOR_WATCH"
        const val ACTION_QUICK_PANEL_BACKUP_RESPONSE = "com.samsung.android.intent.action.RESPONSE_BACKUP_QUICK_PANEL_FOR_WATCH"
        const val ACTION_QUICK_PANEL_RESTORE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_QUICK_PANEL_FOR_WATCH"
        const val ACTION_QUICK_PANEL_RESTORE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_QUICK_PANEL_FOR_WATCH"
        const val ACTION_QUICK_PANEL_RESTORE_STAND_ALONE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_QUICK_PANEL_STAND_ALONE"
        const val ACTION_QUICK_PANEL_RESTORE_STAND_ALONE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_QUICK_PANEL_STAND_ALONE"
        const val ACTION_TILE_BACKUP_REQUEST = "com.samsung.android.intent.action.REQUEST_BACKUP_TILE_FOR_WATCH"
        const val ACTION_TILE_BACKUP_RESPONSE = "com.samsung.android.intent.action.RESPONSE_BACKUP_TILE_FOR_WATCH"
        const val ACTION_TILE_RESTORE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_TILE_FOR_WATCH"
        const val ACTION_TILE_RESTORE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_TILE_FOR_WATCH"
        const val ACTION_TILE_RESTORE_STAND_ALONE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_TILE_STAND_ALONE"
        const val ACTION_TILE_RESTORE_STAND_ALONE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_TILE_STAND_ALONE"
        const val ACTION_NOW_BAR_BACKUP_REQUEST = "com.samsung.android.intent.action.REQUEST_BACKUP_NOW_BAR_FOR_WATCH"
        const val ACTION_NOW_BAR_BACKUP_RESPONSE = "com.samsung.android.intent.action.RESPONSE_BACKUP_NOW_BAR_FOR_WATCH"
        const val ACTION_NOW_BAR_RESTORE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_NOW_BAR_FOR_WATCH"
        const val ACTION_NOW_BAR_RESTORE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_NOW_BAR_FOR_WATCH"
        const val ACTION_NOW_BAR_RESTORE_STAND_ALONE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_NOW_BAR_STAND_ALONE"
        const val ACTION_NOW_BAR_RESTORE_STAND_ALONE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_NOW_BAR_STAND_ALONE"

        const val ACTION_NOTIFICATION_BACKUP_REQUEST = "com.samsung.android.intent.action.REQUEST_BACKUP_NOTIFICATION_FOR_WATCH"
        const val ACTION_NOTIFICATION_BACKUP_RESPONSE = "com.samsung.android.intent.action.RESPONSE_BACKUP_NOTIFICATION_FOR_WATCH"
        const val ACTION_NOTIFICATION_RESTORE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_NOTIFICATION_FOR_WATCH"
        const val ACTION_NOTIFICATION_RESTORE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_NOTIFICATION_FOR_WATCH"
        const val ACTION_NOTIFICATION_RESTORE_STAND_ALONE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_NOTIFICATION_STAND_ALONE"
        const val ACTION_NOTIFICATION_RESTORE_STAND_ALONE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_NOTIFICATION_STAND_ALONE"
        /**
         * The SOS names carry a _NEW suffix on backup and restore but not on the stand-alone pair,
         * although all six strings follow the same pattern as the other categories.
         */
        const val ACTION_SOS_BACKUP_REQUEST_NEW = "com.samsung.android.intent.action.REQUEST_BACKUP_SOS_FOR_WATCH"
        const val ACTION_SOS_BACKUP_RESPONSE_NEW = "com.samsung.android.intent.action.RESPONSE_BACKUP_SOS_FOR_WATCH"
        const val ACTION_SOS_RESTORE_REQUEST_NEW = "com.samsung.android.intent.action.REQUEST_RESTORE_SOS_FOR_WATCH"
        const val ACTION_SOS_RESTORE_RESPONSE_NEW = "com.samsung.android.intent.action.RESPONSE_RESTORE_SOS_FOR_WATCH"
        const val ACTION_SOS_RESTORE_STAND_ALONE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_SOS_STAND_ALONE"
        const val ACTION_SOS_RESTORE_STAND_ALONE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_SOS_STAND_ALONE"

        const val ACTION_QUICK_RESPONSE_BACKUP_REQUEST = "com.samsung.android.intent.action.REQUEST_BACKUP_QUICK_RESPONSE_FOR_WATCH"
        const val ACTION_QUICK_RESPONSE_BACKUP_RESPONSE = "com.samsung.android.intent.action.RESPONSE_BACKUP_QUICK_RESPONSE_FOR_WATCH"
        const val ACTION_QUICK_RESPONSE_RESTORE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_QUICK_RESPONSE_FOR_WATCH"
        const val ACTION_QUICK_RESPONSE_RESTORE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_QUICK_RESPONSE_FOR_WATCH"
        const val ACTION_QUICK_RESPONSE_RESTORE_STAND_ALONE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_QUICK_RESPONSE_STAND_ALONE"
        const val ACTION_QUICK_RESPONSE_RESTORE_STAND_ALONE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_QUICK_RESPONSE_STAND_ALONE"

        /**
         * Unlike the other categories, this settings group has only backup and restore pairs and
         * no stand-alone restore, and its strings say SCLOUD_SETTING where the constant names say
         * BNR_SETTINGS.
         */
        const val ACTION_BNR_SETTINGS_BACKUP_REQUEST = "com.samsung.android.intent.action.REQUEST_BACKUP_SCLOUD_SETTING_FOR_WATCH"
        const val ACTION_BNR_SETTINGS_BACKUP_RESPONSE = "com.samsung.android.intent.action.RESPONSE_BACKUP_SCLOUD_SETTING_FOR_WATCH"
        const val ACTION_BNR_SETTINGS_RESTORE_REQUEST = "com.samsung.android.intent.action.REQUEST_RESTORE_SCLOUD_SETTING_FOR_WATCH"
        const val ACTION_BNR_SETTINGS_RESTORE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_SCLOUD_SETTING_FOR_WATCH"

        /**
         * This action uses a different string prefix from every other action here and has no
         * matching response constant.
         */
        const val ACTION_RESTORE_ON_PHONE_REQUEST = "com.samsung.android.app.watchmanager.REQUEST_FOR_RESTORE_ON_PHONE"

        // Bundle tags
        const val TAG_ACTION = "ACTION"
        /**
         * Keys are plain strings, so a misspelt key at a put or get site still compiles, and the
         * reader just finds nothing and gets the getter's default.
         */
        const val TAG_WATCH_ID = "WATCH_DEVICE_ID"
        const val TAG_EXPORT_SESSION_TIME = "EXPORT_SESSION_TIME"
        const val TAG_REQ_SIZE = "REQ_SIZE"
        const val TAG_SESSION_KEY = "SESSION_KEY"
        const val TAG_SECURITY_LEVEL = "SECURITY_LEVEL"
        const val TAG_SAVE_PATH = "SAVE_PATH"
        const val TAG_ERR_CODE = "ERR_CODE"
        const val TAG_RESULT = "RESULT"
        const val TAG_SOURCE = "SOURCE"

        /**
         * EXTRA_ERR_CODE and ERR_CODE are distinct keys, so a code written under one is not found
         * when read under the other.
         */
        const val TAG_EXTRA_BACKUP_ITEM = "EXTRA_BACKUP_ITEM"
        const val TAG_EXTRA_ERR_CODE = "EXTRA_ERR_CODE"

        // RESULT
        const val RESULT_SUCCESS = 0
        /**
         * RESULT_FAIL and ERROR_CODE_UNKNOWN are both 1, so a bare 1 means nothing until you know
         * which key it was read from.
         */
        const val RESULT_FAIL = 1

        // ERROR_CODE
        const val ERROR_CODE_UNKNOWN = 1
        /**
         * Error codes run 1 through 5 and then jump to 7 for PARTIAL_SUCCESS, so compare against
         * the named values rather than treating them as a dense range for indexing or looping.
         */
        const val ERROR_CODE_STORAGE_FULL = 2
        const val ERROR_CODE_INVALID_DATA = 3
        const val ERROR_CODE_PERMISSION_FAIL = 4
        const val ERROR_CODE_LOCKED = 5
        const val ERROR_CODE_PARTIAL_SUCCESS = 7

        // SECURITY_LEVEL
        const val SECURITY_LEVEL_LOW = 0
        /**
         * Low is 0 and high is 1, so a Bundle.getInt on a missing security-level key returns its
         * default 0, which reads as low.
         */
        const val SECURITY_LEVEL_HIGH = 1

    }
}
