/*
 * Lists reminder-alert double-pinch choices; here DISMISS stores the "complete" key and NEXT
 * stores "dismiss".
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.base.PopupMenuItem

enum class ReminderAlertsPopupMenuList(override val key: String, override val displayStringId: Int, val saValue: String) : PopupMenuItem {
    /**
     * Index 0, which indexBy returns for a null or unmatched key.
     */
    DISMISS("complete", R.string.settings_complete, "a"),
    NEXT("dismiss", R.string.settings_dismiss, "b")
}
