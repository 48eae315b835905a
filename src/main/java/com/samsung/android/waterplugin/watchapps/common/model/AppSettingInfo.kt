package com.samsung.android.waterplugin.watchapps.common.model

import java.util.HashMap

/**
 * A navigation event paired with optional extras. Two instances are equal when both parts are
 * equal.
 */
class AppSettingInfo(
    /** navigation event */
    val navigationEvent: Any?,

    /** extra setting info */
    val extras: HashMap<*, *>?
) {
    override fun equals(other: Any?): Boolean {
        // reference check.
        if (this === other) {
            return true
        }

        // type check and cast
        if (other !is AppSettingInfo) {
            return false
        }
        if (navigationEvent != other.navigationEvent) {
            return false
        }
        // Maps are compared by their entries, and null equals only null.
        if (extras != other.extras) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = navigationEvent.hashCode()
        result = 31 * result + (extras?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppSettingInfo(" +
            "navigationEvent=$navigationEvent, " +
            "extras=$extras" +
            ")"
    }
}
