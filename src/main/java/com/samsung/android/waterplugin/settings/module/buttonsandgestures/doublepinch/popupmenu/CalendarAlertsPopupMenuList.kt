/*
 * Lists calendar-alert double-pinch choices with the same keys, strings and saValue codes as the
 * alarm list.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.base.PopupMenuItem

enum class CalendarAlertsPopupMenuList(override val key: String, override val displayStringId: Int, val saValue: String) : PopupMenuItem {
    /**
     * Declared first, so it is index 0, the indexBy fallback.
     */
    DISMISS("dismiss", R.string.settings_dismiss, "a"),
    NEXT("snooze", R.string.settings_snooze, "b")
}
