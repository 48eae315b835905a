/*
 * Pads text to a fixed width: numbers right-aligned, others left-aligned; longer text is not cut.
 */
package com.samsung.android.companionservice.watchface.transaction.util

internal fun Space(obj: Any, space: Int): String {
    return when (obj) {
        is Number -> "%${space}s".format(obj.toString())
        else -> "%-${space}s".format(obj.toString())
    }
}
