/*
 * Defines the single permission name string for the notification bridge.
 */
package com.samsung.android.companionservice.notificationbridge.define

object Permission {
    const val NOTIFICATION_BRIDGE     =
        "com.samsung.android.companionservice.permission.NOTIFICATION_BRIDGE"
}
