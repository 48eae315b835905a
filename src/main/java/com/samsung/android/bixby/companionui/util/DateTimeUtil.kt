/*
 * Named date-time format strings that formatDateLocalized reads through format and treats as
 * locale skeletons.
 */
package com.samsung.android.bixby.companionui.util

object DateTimeUtil {
    enum class Type(val format: String) {
        TIME("hmm"),

        ACTIVITY("MMMdE"),

        REVIEW("MMMd"),

        MM_DD_YYYY("MM/dd/yyyy"),

        H_MM_A("h:mm a"),

        MMM_D("MMM d");

        companion object
    }
}
