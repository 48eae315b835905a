/*
 * Holds the diagnosis pager's page indices 0 to 3, its page count of 4, and the value used for the
 * restart progress bar.
 */
package com.samsung.android.waterplugin.activity.connectivity

class DiagnosisConstants {
    companion object {
        const val PAGE_PLACE_NEAR_MOBILE = 0
        const val PAGE_TURNING_ON_BLUETOOTH = 1
        const val PAGE_POWER_OFF_WATCH = 2
        const val PAGE_RESTART_BLUETOOTH = 3
        const val PAGE_NUMBERS = 4
        const val CONNECTION_TIME_LIMIT = 60000
    }
}
