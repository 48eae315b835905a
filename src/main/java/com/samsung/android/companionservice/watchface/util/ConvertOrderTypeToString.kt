/*
 * Maps order codes 0, 1 and 2 to their names; any other code gives null.
 */
package com.samsung.android.companionservice.watchface.util

fun convertOrderTypeToString(orderType: Int) : String? {
    return when (orderType) {
        0 -> "custom"
        1 -> "recent"
        2 -> "alphabetic"
        else -> null
    }
}
