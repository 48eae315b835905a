/*
 * Holds the fixed strings and integers for device care exchanges: an intent action, intent and
 * data keys, numeric data-map and message identifiers, message type codes, preference names and
 * path strings. Each nested annotation class has runtime retention, takes no parameters and keeps
 * its constants in a companion object, so it works as a namespace, as in
 * DeviceCareConstant.DataItemKey.KEY_BATTERY_LEVEL. All public values are compile-time constants,
 * so they can be used in annotation arguments and `when` branches.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common

object DeviceCareConstant {
    const val ACTION_CAPABILITY_SUPPORT_BATTERY_INFO_SYNC = "com.samsung.android.wearable.action.CAPABILITY_SUPPORT_BATTERY_INFO_SYNC"

    // Intent Key
    const val EXTRA_BATTERY_ISSUE_APP_LIST = "extra_battery_issue_app_list"
    // Key
    const val KEY_DATA = "data"
    const val KEY_DATAMAP_ID = "dataMapId"
    const val KEY_MESSAGE_ID = "msgId"
    const val KEY_MESSAGE_TYPE = "msgType"

    @Retention(AnnotationRetention.RUNTIME)
    annotation class DataItemKey {
        companion object {
            /**
             * KEY_APP_NAME and KEY_NAME are both "name", so in one map they read and write the
             * same entry; KEY_PACKAGE and KEY_PACKAGE_NAME share "package" in the same way.
             */
            const val KEY_APP_NAME = "name"
            const val KEY_BATTERY_INFO = "battery_info"
            /**
             * Same string as DeviceCarePreference.KEY_BATTERY_STATUS, so either constant reads the
             * same key.
             */
            const val KEY_BATTERY_STATUS = "status"
            const val KEY_BATTERY_LEVEL = "battery_level"
            const val KEY_TIME_REMAINING = "time_remaining"
            const val KEY_TIME_SINCE_CHARGED = "time_since_charged"
            const val KEY_USAGE_PERCENTAGE = "battery_percentage_total"

            const val KEY_APP_USAGE_LIST = "app_usage_list"
            const val KEY_APP_RESTRICT_LIST = "app_restrict_list"
            const val KEY_BATTERY_ISSUE = "battery_issue_list"
            const val KEY_PACKAGE = "package"
            const val KEY_PSM_STATUS = "psm_status"
            const val KEY_ICON = "icon"
            const val KEY_CLEANABLE = "cleanable"
            const val KEY_CATEGORY = "category"
            const val KEY_NAME = "name"
            const val KEY_UID = "uid"
            const val KEY_PACKAGE_NAME = "package"

            const val KEY_MEMORY_USAGE_LIST = "memory_usage_list"
            const val KEY_MEM_TOTAL = "mem_total"
            /**
             * This value starts with "memory_", while the other memory keys start with "mem_";
             * keys must match exactly, so sender and receiver both need this spelling.
             */
            const val KEY_MEM_USED = "memory_used"
            const val KEY_MEM_AVAILABLE = "mem_available"

            const val KEY_RESTRICTED = "restricted"
            const val KEY_RUT_PSM_ON = "rut_psm_on"
            const val KEY_RUT_PSM_OFF = "rut_psm_off"
            const val KEY_WEARABLE_PROTECTED_FULLY = "wearable_protected_fully"
            const val KEY_WEARABLE_PSM_CONTROL_RESTRICTED = "wearable_psm_control_restricted"
            const val KEY_WEARABLE_USAGE_TIME_FOR_FULL_CHARGE = "usage_time_for_full_charge"

            const val KEY_BIS_APP_NAME = "bis_app_name"
            const val KEY_BIS_PK_NAME = "bis_pkg_name"
            const val KEY_BIS_TYPE = "bis_type"
            const val KEY_BIS_UID = "bis_uid"
            const val KEY_BIS_TIME = "bis_time"
            const val KEY_BIS_CHECK = "bis_check"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class DeviceCareDataMapId {
        companion object {
            /**
             * Battery data maps are numbered in the 200s and memory in the 300s. These values
             * overlap message IDs (202 and 209 appear in both groups), so an integer only has
             * meaning together with the key it was stored under.
             */
            const val DATAMAP_ID_BATTERY_CHANGED = 200
            const val DATAMAP_ID_BATTERY_USAGE = 202
            const val DATAMAP_ID_BATTERY_ISSUE = 204
            const val DATAMAP_ID_APP_RESTRICT_USAGE = 205
            const val DATAMAP_ID_BATTERY_SETTING = 206

            const val DATAMAP_ID_BATTERY_BASE_INFO = 209

            const val DATAMAP_ID_MEMORY_USAGE = 300
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class DeviceCareMessageID {
        companion object {
            /**
             * DEFAULT is 0, outside the numbered ranges. The others are grouped by hundreds: 101
             * for the dashboard, 2xx for battery and 3xx for memory.
             */
            const val DEFAULT = 0
            const val DASHBOARD_INFO = 101
            const val BATTERY_SYNC_INFO = 201
            const val BATTERY_REFRESH_INFO = 202
            const val BATTERY_SET_PSM = 203
            const val BATTERY_ISSUE_INFO = 205
            const val BATTERY_SLEEP_APP = 206
            const val BATTERY_RESTRICT_USAGE_APP_INFO = 207
            const val BATTERY_RESTRICT_USAGE_APP_REMOVE = 208
            const val BATTERY_BASE_INFO = 209

            const val BATTERY_SET_PSM_ADDITIONAL_LIMITS = 210
            const val BATTERY_SETTING_INFO = 211
            const val MEMORY_REQUEST_USAGE = 301
            const val RAM_INFO_REQUEST = 302
            const val MEMORY_REQUEST_CLEAN = 303
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class DeviceCareMessageType {
        companion object {
            /**
             * Zero is kept apart from the real codes 1 and 2, so an unset type never counts as a
             * request or a response.
             */
            const val DEFAULT = 0
            const val REQUEST = 1
            const val RESPONSE = 2
        }
    }


    @Retention(AnnotationRetention.RUNTIME)
    annotation class DeviceCarePreference {
        companion object {
            const val BATTERY_PREF = "battery_pref"
            const val KEY_BATTERY_STATUS = "status"
            const val KEY_SUPPORTED_NODE_ID = "supported_node_id"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class DeviceCareMainPath {
        companion object {
            /**
             * The private prefix is joined into each public path when the code is compiled, so
             * changing it changes every path built from it.
             */
            private const val PATH_PREFIX = "/c_devicecare"

            /**
             * DASHBOARD, BATTERY and MEMORY end with a slash. This makes BATTERY a string prefix
             * of every "/c_devicecare/battery/..." path below, and MEMORY a prefix of the three
             * memory paths.
             */
            const val DASHBOARD = "$PATH_PREFIX/dashboard/"
            const val BATTERY_SYNC = "$PATH_PREFIX/battery/sync"
            const val BATTERY_REFRESH = "$PATH_PREFIX/battery/refresh"
            const val BATTERY_ISSUE = "$PATH_PREFIX/battery/issue"
            const val BATTERY_RESTRICT = "$PATH_PREFIX/battery/restrict"
            const val BATTERY_PSM = "$PATH_PREFIX/battery/psm"
            const val BATTERY = "$PATH_PREFIX/battery/"
            const val BATTERY_BASE_INFO = "$PATH_PREFIX/battery/base_info"
            const val BATTERY_PSM_ADDITIONAL_LIMITS = "$PATH_PREFIX/battery/low_power_additional"
            const val BATTERY_SETTING = "$PATH_PREFIX/battery/setting"
            const val BATTERY_CHANGE = "$PATH_PREFIX/battery/change"
            const val MEMORY = "$PATH_PREFIX/memory/"
            const val MEMORY_USAGE = "$PATH_PREFIX/memory/usage"
            const val MEMORY_CLEAN = "$PATH_PREFIX/memory/clean"
            const val MEMORY_INFO = "$PATH_PREFIX/memory/info"

            private const val MAIN_PATH_BATTERY = "/c_devicecare/battery"
            private const val MAIN_PATH_MEMORY = "/c_devicecare/memory"

            /**
             * These paths do not start with "/c_devicecare", so a prefix check against BATTERY or
             * MEMORY never matches them. They have to be compared in full.
             */
            const val PATH_BATTERY_STATS_USAGE_SDK_UNDER_TOS = "/battery/blame/battery/sippers"
            const val PATH_BATTERY_CHANGED_SETTINGS_UNDER_TOS = "/w_module_sec_watch_setting/battery_changed"

            const val BATTERY_INFO_SYNC_REQUEST_PATH_UNDER_TOS = "/c_battery/syncBatteryInfo"
            const val BATTERY_INFO_REFRESH_PATH_UNDER_TOS = "/c_battery/refreshBatteryInfo"
            const val PSM_REQUEST_PATH_UNDER_TOS = "/c_battery/requestSetPSM"
            const val PSM_RESULT_PATH_UNDER_TOS = "/c_battery/resultSetPSM"
            const val RAM_REQUEST_PATH_UNDER_TOS = "/c_ram/requestRamInfo"
            const val RAM_RESULT_PATH_UNDER_TOS = "/c_ram/resultRamInfo"
        }
    }
}
