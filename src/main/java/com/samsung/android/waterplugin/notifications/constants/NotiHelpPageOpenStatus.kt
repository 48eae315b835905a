/*
 * Ordered integer states for a help page: not introduced, introduced, opened.
 */
package com.samsung.android.waterplugin.notifications.constants

object NotiHelpPageOpenStatus {

    const val NOT_INTRODUCED = 0

    const val INTRODUCED = 1

    const val OPENED = 2


}
