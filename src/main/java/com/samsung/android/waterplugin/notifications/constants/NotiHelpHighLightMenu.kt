/*
 * Integer codes from 1 to 3 naming menus for help highlighting.
 */
package com.samsung.android.waterplugin.notifications.constants

object NotiHelpHighLightMenu {
    const val SHOW_PHONE_NOTI_ON_WATCH = 1
    const val SMART_DEVICE_SELECTION = 2
    const val MUTE_NOTIFICATIONS_ON_PHONE = 3
}
