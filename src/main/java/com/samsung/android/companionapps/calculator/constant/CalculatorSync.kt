/*
 * Defines the message paths exchanged with the watch. Paths sent from this side carry the phone
 * prefix and paths expected back carry the watch prefix, so the prefix of a path shows which way
 * it travels.
 */
package com.samsung.android.companionapps.calculator.constant

/**
 * Sync interface for calculator companion app data sync
 */
class CalculatorSync {

    class PathPrefix {
        companion object {
            const val PATH_PREFIX_PHONE = "/c_calculator/"
            const val PATH_PREFIX_WATCH = "/w_calculator/"
        }
    }

    class SendMessageType {
        companion object {
            const val GET_HISTORY = PathPrefix.PATH_PREFIX_PHONE + "get_history"
            const val SEND_RESTORE_HISTORY_DATA = PathPrefix.PATH_PREFIX_PHONE + "restore_history"
        }
    }

    /**
     * The synchronizer compares incoming paths against these exact strings, so any other path is
     * ignored.
     */
    class ReceiveMessageType {
        companion object {
            const val HISTORY_DATA = PathPrefix.PATH_PREFIX_WATCH + "history_data"
            const val NO_DATA = PathPrefix.PATH_PREFIX_WATCH + "no_data"
        }
    }
}
