/*
 * Integer codes for watch and phone sections; toString maps any other value to "Invalid value".
 */
package com.samsung.android.waterplugin.notifications.constants

object AppSectionType {

    const val WATCH = 0

    const val PHONE = 1

    fun toString(value: Int): String {
        return when (value) {
            WATCH -> "WATCH"
            PHONE -> "PHONE"
            else -> "Invalid value"
        }
    }
}
