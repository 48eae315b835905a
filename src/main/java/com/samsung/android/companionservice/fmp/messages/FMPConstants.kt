/*
 * Collects the constants shared by the FMP message classes: the data-transfer path every message
 * is sent on, the msg_id tags that name each request and response, the result flags, and the
 * reason and finish-type strings written into the JSON.
 */
package com.samsung.android.companionservice.fmp.messages

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
class FMPConstants {
    companion object {
        const val DATA_TRANSFER_PATH = "/w_apps_find_my_phone"
        const val MSG_ID_FMP_START_ALERT_REQ = "fmp-startalert-req"
        const val MSG_ID_FMP_START_ALERT_RES = "fmp-startalert-rsp"
        const val MSG_ID_FMP_FINISH_ALERT_REQ = "fmp-finishalert-req"
        const val MSG_ID_FMP_FINISH_ALERT_RES = "fmp-finishalert-rsp"
        const val MSG_ID_FMP_STOP_ALERT_REQ = "fmp-stopalert-req"
        const val MSG_ID_FMP_STOP_ALERT_RES = "fmp-stopalert-rsp"
        /**
         * Result flags are plain Booleans, so they serialize as JSON true or false in the result
         * fields.
         */
        const val RESULT_SUCCESS = true
        const val RESULT_FAILURE = false
        const val TIME_DEFAULT_VALUE = 180
        const val FMP_START_ALERT_FAILURE_REASON_DURING_CALL = "during_call"
        const val FMP_FAILURE_REASON_DURING_CALL = "during_call"
        const val FMP_FAILURE_REASON_UNKNOWN = "unknown"
        const val FMP_FINISH_ALERT_TYPE_FOUND_DEVICE = "found_device"
        const val FMP_FINISH_ALERT_TYPE_TIME_OVER = "time_over"
        const val FMP_FINISH_ALERT_TYPE_INCOMING_CALL = "incoming_call"
        const val FMP_FINISH_ALERT_TYPE_UNKNOWN = "unknown"
    }
}
