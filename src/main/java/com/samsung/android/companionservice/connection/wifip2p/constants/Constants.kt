/*
 * Groups the string keys, message ids, integer codes and timeout values shared by the Wi-Fi P2P
 * connection code into nested objects of Constants. Fun turns the numeric error, state and reason
 * codes back into readable labels. Several objects reuse the same small integers: 0 is IDLE, GET,
 * SUCCESS and DEFAULT, and -1 is NOT_SUPPORT, FAIL and NOT_FEATURE_EXCHANGED. So a value's meaning
 * comes only from which object it is compared against.
 */
package com.samsung.android.companionservice.connection.wifip2p.constants

class Constants {
    object Json {
        const val MSG_ID = "msgId"
        const val MSG_TYPE = "msgType"
        const val MSG_DATA = "data"
        const val MSG_DATA_ADDRESS = "address"

        const val MSG_PATH = "/wcs_extension/internal/p2p"

    }

    object MsgId {
        const val P2P_FEATURE = "wifi_p2p_feature"
        const val P2P_READY = "wifi_p2p_connect_ready"
        const val P2P_DISCONNECT = "wifi_p2p_disconnect"
    }

    /**
     * Integer message kinds run from 0 to 4 and overlap the numeric range of State and Result, so
     * they must not be mixed with those codes.
     */
    object MsgType {
        const val GET = 0x00
        const val SET = 0x01
        const val EXCHANGE = 0x02
        const val RESPONSE = 0x03
        const val NOTIFICATION = 0x04
    }

    /**
     * Failure reasons are negative and DEFAULT is 0; getReasonString maps any other value,
     * including -3, to UNKNOWN.
     */
    object Reason {
        /**
         * Indicates that Wi-Fi P2P is not supported by the device
         */
        const val NOT_SUPPORT = -1

        /**
         * Indicates that Wi-Fi P2P is currently unavailable
         */
        const val UNAVAILABLE = -2

        /**
         * Indicates that Wi-Fi P2P is in an invalid state
         */
        const val INVALID_STATE = -4

        /**
         * Indicates no reason, used for normal behavior
         */
        const val DEFAULT = 0
    }

    /**
     * States are numbered 0 to 7. getStateString gives several of them labels that differ from
     * their constant names; for example, WAITING_CONNECT prints as WAITING_CONNECT_FROM_FRAMEWORK,
     * so log searches need the label.
     */
    object State {
        const val IDLE = 0x00
        const val WAITING_FEATURE = 0x01
        const val WAITING_ENABLE = 0x02
        const val WAITING_WATCH_READY = 0x03
        const val WAITING_DISCOVERY = 0x04
        const val WAITING_CONNECT = 0x05
        const val CONNECTED = 0x06
        const val WAITING_DISCONNECT = 0x07
    }


    object Result {
        const val SUCCESS = 0x00
        const val FAIL = -0x01
    }

    /**
     * Error codes run from -1 to -11 without gaps. A new code needs a matching branch in
     * getErrorString, or it prints as UNKNOWN.
     */
    object Error {
        const val NOT_FEATURE_EXCHANGED = -0x01
        const val WATCH_NOT_READY = -0x02
        const val CONNECTION_TIMEOUT = -0x03
        const val DEVICE_NOT_FOUND = -0x04
        const val WIFI_ENABLE_EXCEPTION = -0x05
        const val WAITING_CONNECT_AVAILABLE = -0x06
        const val WIFI_DISABLED = -0x07
        const val CONNECTION_DUPLICATED = -0x08
        const val CAN_NOT_USE_WIFI_DIRECT = -0x09
        const val DEVICE_NOT_CONNECTED = -0x0A
        const val ACTIVATED_DEVICE_IS_NULL = -0x0B
    }

    object Timeout {
        const val STOP_DISCOVERY_DELAYED = 100L
        const val CONNECTION_WIFI_P2P = 30000L
        const val CONNECTION_REQUESTED = 40000L
        const val DISCONNECTION_REQUESTED = 20000L
        /**
         * Evaluates to 600000 at compile time; the L suffix makes the multiplication Long.
         */
        const val LONG_TIME_CONNECTED = 10 * 60000L
    }

    object IntentName {
        const val WIFI_P2P_FEATURE_EXCHANGE_CHANGED_ACTION =
            "com.samsung.android.companionservice.connection.WIFI_P2P_FEATURE_EXCHANGE_CHANGED"
        const val EXTRA_FEATURE_EXCHANGE_STATE = "featureExchangeState"
    }

    object Fun {
        /**
         * Returns the constant's name for a known error code and UNKNOWN for any other value, so
         * it never throws; for example, -0x03 gives CONNECTION_TIMEOUT.
         */
        fun getErrorString(error: Int): String {
            return when(error) {
                Error.NOT_FEATURE_EXCHANGED -> "NOT_FEATURE_EXCHANGED"
                Error.WATCH_NOT_READY -> "WATCH_NOT_READY"
                Error.CONNECTION_TIMEOUT -> "CONNECTION_TIMEOUT"
                Error.DEVICE_NOT_FOUND -> "DEVICE_NOT_FOUND"
                Error.WIFI_ENABLE_EXCEPTION -> "WIFI_ENABLE_EXCEPTION"
                Error.WAITING_CONNECT_AVAILABLE -> "WAITING_CONNECT_AVAILABLE"
                Error.WIFI_DISABLED -> "WIFI_DISABLED"
                Error.CONNECTION_DUPLICATED -> "CONNECTION_DUPLICATED"
                Error.CAN_NOT_USE_WIFI_DIRECT -> "CAN_NOT_USE_WIFI_DIRECT"
                Error.DEVICE_NOT_CONNECTED -> "DEVICE_NOT_CONNECTED"
                Error.ACTIVATED_DEVICE_IS_NULL -> "ACTIVATED_DEVICE_IS_NULL"
                else -> "UNKNOWN"
            }
        }

        fun getStateString(state: Int): String {
            return when(state) {
                State.IDLE -> "IDLE"
                State.WAITING_FEATURE -> "WAITING_FEATURE"
                State.WAITING_ENABLE -> "WAITING_WIFI_ENABLE"
                State.WAITING_WATCH_READY -> "WAITING_WATCH_READY"
                State.WAITING_DISCOVERY -> "WAITING_DISCOVERY_FROM_WATCH"
                State.WAITING_CONNECT -> "WAITING_CONNECT_FROM_FRAMEWORK"
                State.CONNECTED -> "WIFI_P2P_CONNECTED"
                State.WAITING_DISCONNECT -> "WAITING_DISCONNECT_FROM_FRAMEWORK"
                else -> "UNKNOWN"
            }
        }

        fun getReasonString(reason: Int): String {
            return when(reason) {
                Reason.NOT_SUPPORT -> "NOT_SUPPORT"
                Reason.UNAVAILABLE -> "UNAVAILABLE"
                Reason.INVALID_STATE -> "INVALID_STATE"
                Reason.DEFAULT -> "DEFAULT"
                else -> "UNKNOWN"
            }
        }
    }


}
