/*
 * Shared keys for the text-shortcuts sync: the request message, the data-layer path, the keys of
 * each shortcut entry and the content provider URI the shortcuts are read from.
 */
package com.samsung.android.companionapps.keyboard.textshortcuts

internal const val MSG_REQUEST_ALL = "msg_request_all"

internal const val WEAR_TEXT_SHORTCUTS_CONTENT_PATH = "/w_module_keyboard_textshortcuts"
internal const val PREFIX_SHORTCUT_DATA_MAP = "shortcutmap"
internal const val PARM_SHORTCUT = "shortcut"
internal const val PARAM_PHRASE = "phrase"

internal const val TEXT_SHORTCUTS_CONTENT_PROVIDER =
    "content://com.samsung.android.honeyboard.settings.smarttyping.provider.TextShortcutsProvider"
