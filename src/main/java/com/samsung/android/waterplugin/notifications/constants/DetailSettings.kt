/*
 * Enum of detail setting options, holding a single entry.
 */
package com.samsung.android.waterplugin.notifications.constants

enum class DetailSettings {

    ShowPhoneNotificationsOnWatch,
}
