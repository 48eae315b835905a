/*
 * Defines the two choices offered in the start-action popup menu, each pairing the key string it
 * is stored under with the string resource shown to the user.
 */
package com.samsung.android.waterplugin.settings.module.advanced.startactionwith

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.base.PopupMenuItem

enum class StartActionWithPopupMenuList(
    override val key: String,
    override val displayStringId: Int
) : PopupMenuItem {
    SHORT_PRESS(
        key = "short_press",
        displayStringId = R.string.short_press
    ),

    DOUBLE_PRESS(
        key = "double_press",
        displayStringId = R.string.double_press_title_text
    );
}
