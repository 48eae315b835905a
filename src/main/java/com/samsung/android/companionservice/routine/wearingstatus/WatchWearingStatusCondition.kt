/*
 * Defines a routine condition on whether a watch is worn: its tag, its title, two options looked
 * up by key through optionMap, and its error codes. isSupported always returns false.
 */
package com.samsung.android.companionservice.routine.wearingstatus

import com.samsung.android.companionservice.R

object WatchWearingStatusCondition {
    fun isSupported(): Boolean = false
    val tag = "watch_wearing_status_any"
    val titleStringId = R.string.routine_watch_wearing_status

    enum class Option(val key: String, val stringId: Int) {
        WEARING("watch_wearing_status_any_wearing", R.string.routine_wearing),
        NOT_WEARING("watch_wearing_status_any_not_wearing", R.string.routine_not_wearing),
    }
    val optionMap = Option.entries.associateBy { it.key }

    enum class Error(val stringId: Int) {
        /**
         * This entry holds ordinal 0, so NO_CONNECTED_WATCH gets ordinal 1.
         */
        RESERVED_TO_AVOID_ERROR_CODE_0(0),
        NO_CONNECTED_WATCH(R.string.routine_no_connected_devices),
    }
}
