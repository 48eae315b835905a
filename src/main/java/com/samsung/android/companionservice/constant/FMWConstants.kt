/*
 * Collects the FMW message constants: paired request and response message IDs, alert finish
 * reasons, a default alert time, data transfer paths and reset codes. Everything is a const val in
 * a companion object, so callers read the values without an instance and the compiler inlines
 * them.
 */
package com.samsung.android.companionservice.constant

class FMWConstants {
    companion object {
        /**
         * These equal the Android TelephonyManager call state codes 0, 1 and 2.
         */
        const val CALL_STATE_VALUE_IDLE: Int = 0
        const val CALL_STATE_VALUE_RINGING: Int = 1
        const val CALL_STATE_VALUE_OFFHOOK: Int = 2

        /**
         * Each request ID has a response ID with the same stem, differing only in the -req or -rsp
         * suffix.
         */
        const val MSG_ID_FMW_FINISH_ALERT_REQ:String = "fmw-finishalert-req"
        const val MSG_ID_FMW_FINISH_ALERT_RES:String = "fmw-finishalert-rsp"

        const val MSG_ID_FMW_UPDATE_INFO_REQ:String = "fmw-updateinfo-req"
        const val MSG_ID_FMW_UPDATE_INFO_RES:String = "fmw-updateinfo-rsp"
        const val MSG_ID_FMW_START_ALERT_REQ:String = "fmw-startalert-req"
        const val MSG_ID_FMW_START_ALERT_RES:String = "fmw-startalert-rsp"
        const val MSG_ID_FMW_STOP_ALERT_REQ:String = "fmw-stopalert-req"
        const val MSG_ID_FMW_STOP_ALERT_RES:String = "fmw-stopalert-rsp"
        const val MSG_ID_FMW_LOCK_DEVICE_REQ:String = "fmw-lockdevice-req"
        const val MSG_ID_FMW_LOCK_DEVICE_RES:String = "fmw-lockdevice-rsp"
        const val MSG_ID_FMW_CURRENT_STATE_REQ:String = "fmw-currentstate-req"
        const val MSG_ID_FMW_CURRENT_STATE_RES:String = "fmw-currentstate-rsp"
        const val MSG_ID_FMW_UNLOCK_DEVICE_REQ:String = "fmw-unlockdevice-req"
        const val MSG_ID_FMW_UNLOCK_DEVICE_RES:String = "fmw-unlockdevice-rsp"

        /**
         * The found_device and time_over strings also appear as closing reasons in
         * GlobalConstants, so values from the two sets compare equal.
         */
        const val FINISH_ALERT_FOUND_DEVICE = "found_device"
        const val FINISH_ALERT_INCOMING_CALL = "incoming_call"
        const val FINISH_ALERT_TIME_OVER = "time_over"


        const val ALERT_TIME_DEFAULT_VALUE = 180

        const val UNKNOWN_REASON = "unknown"

        const val DATA_TRANSFER_PATH = "/w_apps_find_my_watch"
        const val DATA_TRANSFER_PATH_RESET_MSG = "/wcs_extension/internal/reset"
        const val MSG_ID_FMW_RESET_WATCH_REQ = "reset"
        /**
         * The message type value and the factory reset type are both 1, so the field that holds
         * the number decides what it means.
         */
        const val RESET_WATCH_MSG_TYPE_VALUE = 1
        const val RESET_WATCH_RESET_TYPE_SOFT = 0
        const val RESET_WATCH_RESET_TYPE_FACTORY = 1

        const val RESULT_SUCCESS = true
        const val RESULT_FAILURE = false

        const val START_ALERT_FAIL_DURING_CALL = "during_call"
    }
}
