/*
 * Logs a DmaStatus and sends it as settings to the analytics call only when it differs from the
 * last status recorded under the same key. The per-key map is the shared state: status() checks
 * it, stores the new status, logs it, then builds the settings and sends them.
 */
package com.samsung.android.companionservice.cmc.dmasa

import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import com.samsung.android.waterplugin.sos.v5.dfemergencycall.EmergencyCallHandler
import com.samsung.context.sdk.samsunganalytics.e_2

object DmaLogger {
    private const val TAG = "DmaLogger"
    /**
     * Keyed by DmaStatus.key(), so each kind of status keeps only its latest value.
     */
    private val LAST_LOGGING_STATUS = mutableMapOf<String, DmaStatus>()

    private fun isChanged(newStatus: DmaStatus): Boolean {
        val lastStatus = LAST_LOGGING_STATUS[newStatus.key()]
        // Relies on the status' equals; a missing entry means this key was never logged.
        return lastStatus == null || lastStatus != newStatus
    }

    fun status(status: DmaStatus) {
        if (isChanged(status)) {
            LAST_LOGGING_STATUS[status.key()] = status
            Logger.i(TAG, status.toString())
            val handler = EmergencyCallHandler(2)
            handler.putSetting(status.key(), status.value().toString())
            // Extras that are neither Int nor String are not sent.
            for ((key, value) in status.extraMap()) {
                when(value) {
                    is Int -> handler.putSetting(key, value.toString())
                    is String -> handler.putSetting(key, value)
                }
            }
            // A failure while building or sending the map is logged and not thrown.
            runCatching {
                e_2.a().c(handler.buildStatsMap())
            }.onFailure { exception ->
                Logger.e(TAG, "exception=${exception.message}")
            }
        }
    }
}
