package com.samsung.android.companionapps.bixby.util

import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

/**
 * Facade for SA logging.
 */
object BixbySaLogger {
    /**
     * Basic log generation
     */
    fun sendLog(screenId: String) {
        SAnalyticsLogUtil.insertSALog(screenId)
    }

    /**
     * Log generation with eventId
     */
    fun sendLog(screenId: String, eventId: String?) {
        // An empty string is always passed as the third argument.
        SAnalyticsLogUtil.insertSALog(screenId, eventId, "")
    }

    /**
     * Log generation with detail
     */
    fun sendLog(screenId: String, eventId: String, detail: String) {
        SAnalyticsLogUtil.insertSALog(screenId, eventId, "", detail)
    }

    /**
     * Log generation with additional parameter
     */
    fun sendLog(screenId: String, eventId: String, customDimension: Map<String, String>) {
        SAnalyticsLogUtil.insertSALog(screenId, eventId, customDimension)
    }

    /**
     * Log generation SA log which holds status information
     */
    fun sendStatusLog(screenId: String, statusId: String, detail: String) {
        // Same call shape as sendLog with detail: statusId fills the eventId position, so both
        // reach the analytics library alike.
        SAnalyticsLogUtil.insertSALog(screenId, statusId, "", detail)
    }
}
