/*
 * Gathers the shared vocabulary of the connection message protocol in nested objects. Json holds
 * the data-layer paths and JSON field names of a message. MsgId, MsgSender and MsgType give the
 * values those fields carry. Result and Reason give the outcome codes.
 */
package com.samsung.android.companionservice.connection.bluetooth.define

object Constants {
    object Json {
        const val MSG_MANUFACTURER_DATA_PATH = "/w_module_sec_watch_setting/bluetooth"
        const val MSG_PATH = "/wcs_extension/internal/connection"
        const val MSG_TYPE = "msgType"
        const val MSG_SENDER = "sender"
        const val MSG_ID = "msgId"
        const val MSG_DATA = "data"
    }

    object MsgId {
        const val GET_MANUFACTURER_DATA = "manufacturer_data"
        const val PACKAGE_UPDATED = "package_update_message"
        const val SET_MOBILE_NETWORK_SUSPENDED = "set_mobile_network_suspended"
        const val SET_DISCONNECT_PROFILES_ALL = "set_disconnect_bluetooth_profiles_all"
        const val CONNECTION_FEATURE_CHANGE = "connection_feature_exchange"
        /**
         * These three ids are the only ones CloudHistory records.
         */
        const val SET_DEVICE_ACTIVATION = "set_device_activation"
        const val SET_CLOUD_SYNC_SETTING = "set_cloud_sync_setting"
        const val GET_CLOUD_SYNC_ALIVE = "cloud_sync_alive_status"
    }

    object MsgSender {
        const val MOBILE = "mobile"
        const val WATCH = "watch"
    }

    /**
     * The numeric codes skip 2, so code that reads a type must compare against these constants
     * rather than a range.
     */
    object MsgType {
        const val GET = 0
        const val SET = 1
        const val RESPONSE = 3
        const val NOTIFY = 4
    }

    enum class SoftwareUpdate(val value: Int) {
        NORMAL(0),
        START(1),
        CANCEL(2);

        companion object {
            /**
             * Maps 1 to START and 2 to CANCEL. Any other value, including 0, negatives or unknown
             * codes, falls back to NORMAL rather than failing.
             */
            fun fromValue(value: Int) = when (value) {
                1 -> START
                2 -> CANCEL
                else -> NORMAL
            }
        }
    }

    object Result {
        const val SUCCESS = 0
        const val FAIL = -1
    }

    /**
     * Zero is the default, and the negative codes give the reason a request could not be served.
     */
    object Reason {
        const val DEFAULT = 0
        const val NOT_SUPPORT = -1
        const val NOT_AVAILABLE = -2
    }
}
