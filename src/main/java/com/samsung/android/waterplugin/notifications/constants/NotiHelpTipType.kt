/*
 * Enum of help tip kinds: invalid, active or general.
 */
package com.samsung.android.waterplugin.notifications.constants

enum class NotiHelpTipType {
    INVALID, ACTIVE, GENERAL
}
