/*
 * Mutable per-app record of a name, a package, an optional icon and a pending reason.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.model

import android.graphics.drawable.Drawable
import com.samsung.android.waterplugin.notifications.constants.NotiHelpPendingReason

/**
 * All properties default, so the icon stays null and the reason stays INVALID until they are
 * assigned.
 */
data class SinglePendingInfo(
    var appName : String = "",
    var packageName: String = "",
    var appIcon: Drawable? = null,
    var pendingReason : NotiHelpPendingReason = NotiHelpPendingReason.INVALID
)
