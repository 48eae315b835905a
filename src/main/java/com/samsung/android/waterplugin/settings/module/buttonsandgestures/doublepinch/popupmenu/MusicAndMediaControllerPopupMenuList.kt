/*
 * Lists media-controller double-pinch choices, pairing each stored key with a display string and
 * saValue code.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.base.PopupMenuItem

enum class MusicAndMediaControllerPopupMenuList(override val key: String, override val displayStringId: Int, val saValue: String) : PopupMenuItem {
    /**
     * Index 0, so indexBy picks play/pause when a stored key is null or matches nothing.
     */
    PLAY_PAUSE("pause_play", R.string.settings_play_pause, "a"),
    NEXT("next", R.string.settings_next, "b")
}
