/*
 * Turns a Boolean into "1" or "0" for log lines.
 */
package com.samsung.android.companionapps.bixby.ext

fun Boolean.toLoggingString(): String {
    return if (this) "1" else "0"
}
