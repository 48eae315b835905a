/*
 * Mutable holder that pairs an app name and package with a non-null icon drawable.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.model

import android.graphics.drawable.Drawable

data class NotiHelpAppIcon (
    var appName : String,
    var packageName: String,
    var appIcon : Drawable,
)
