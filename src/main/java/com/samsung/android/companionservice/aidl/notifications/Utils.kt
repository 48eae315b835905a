/*
 * Turns a null string into an empty one; other strings pass through unchanged.
 */
package com.samsung.android.companionservice.aidl.notifications

fun emptyIfNull(str: String?): String {
    return if (str.isNullOrEmpty().not()) str.toString() else ""
}
