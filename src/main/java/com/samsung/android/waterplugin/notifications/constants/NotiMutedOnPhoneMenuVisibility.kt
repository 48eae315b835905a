/*
 * Two-value enum saying whether the muted-on-phone menu is shown or hidden.
 */
package com.samsung.android.waterplugin.notifications.constants

enum class NotiMutedOnPhoneMenuVisibility {
    SHOW,
    HIDE
}
