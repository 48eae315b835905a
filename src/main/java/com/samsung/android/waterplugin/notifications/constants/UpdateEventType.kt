/*
 * Integer codes, 0 to 8, for app change events such as blocking, installing or uninstalling on
 * watch or phone, with a name lookup.
 */
package com.samsung.android.waterplugin.notifications.constants

object UpdateEventType {

    const val DETAIL_PAGE = 0

    const val BLOCK_FROM_WATCH = 1

    const val UNBLOCK_FROM_WATCH = 2

    const val INSTALL_ON_WATCH = 3

    const val UNINSTALL_FROM_WATCH = 4

    const val INSTALL_ON_PHONE = 5

    const val UNINSTALL_FROM_PHONE = 6

    const val BLOCKED_FROM_PHONE = 7

    const val UNBLOCKED_FROM_PHONE = 8

    /**
     * Maps each code to its constant's name; a code outside 0 to 8, such as -1 or 9, yields
     * "Invalid value".
     */
    fun toString(value: Int): String {
        return when (value) {
            DETAIL_PAGE -> "DETAIL_PAGE"
            BLOCK_FROM_WATCH -> "BLOCK_FROM_WATCH"
            UNBLOCK_FROM_WATCH -> "UNBLOCK_FROM_WATCH"
            INSTALL_ON_WATCH -> "INSTALL_ON_WATCH"
            UNINSTALL_FROM_WATCH -> "UNINSTALL_FROM_WATCH"
            INSTALL_ON_PHONE -> "INSTALL_ON_PHONE"
            UNINSTALL_FROM_PHONE -> "UNINSTALL_FROM_PHONE"
            BLOCKED_FROM_PHONE -> "BLOCKED_FROM_PHONE"
            UNBLOCKED_FROM_PHONE -> "UNBLOCKED_FROM_PHONE"
            else -> "Invalid value"
        }
    }
}
