/*
 * Null-safe string helper: getSafeStr turns null into EMPTY and returns any other string
 * unchanged.
 */
package com.samsung.android.companionapps.calendar.common

object TextUtil {
    const val EMPTY = ""

    fun getSafeStr(string: String?): String {
        return string ?: EMPTY
    }
}
