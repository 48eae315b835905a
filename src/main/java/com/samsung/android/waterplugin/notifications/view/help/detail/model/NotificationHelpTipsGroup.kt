/*
 * Mutable model for one help-tip group: title, app icons, description, button text, and enum
 * fields for button type, pending reason and tip type.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.model

import com.samsung.android.waterplugin.notifications.constants.NotiHelpButtonType
import com.samsung.android.waterplugin.notifications.constants.NotiHelpPendingReason
import com.samsung.android.waterplugin.notifications.constants.NotiHelpTipType

/**
 * Every property has a default, so a no-argument instance is valid, with an empty icon list and
 * the enum fields set to INVALID.
 */
data class NotificationHelpTipsGroup (
    var title : String="",
    var appIcons : List<NotiHelpAppIcon> = mutableListOf(),
    var description : String = "",
    var buttonText : String = "",
    var buttonType : NotiHelpButtonType = NotiHelpButtonType.INVALID,
    var pendingReason : NotiHelpPendingReason = NotiHelpPendingReason.INVALID,
    var tipType : NotiHelpTipType = NotiHelpTipType.INVALID
)
