/*
 * Holds the shared strings and limits used by the keyboard companion code. Some paths nest under
 * others: the user-words item starts with the user-data prefix, and both language paths start with
 * the user-contents prefix. Because of this nesting, a processor whose prefix is one of the roots
 * also receives events for every path below it.
 */
package com.samsung.android.companionapps.keyboard.common

object HoneyBoardConstants {

    const val MINIMUM_BATTERY_LEVEL_FOR_SYNC: Int = 15

    /**
     * Starts with WEAR_DATA_ITEM_USER_DATA_PREFIX, so a prefix match on that root also covers this
     * item.
     */
    const val WEAR_DATA_ITEM_NAME_USER_WORDS = "/w_module_keyboard_user_data/userwords"
    const val WEAR_DATA_ITEM_USER_DATA_PREFIX = "/w_module_keyboard_user_data"

    const val USER_WORDS_RESULT_FILE_NAME_WITH_EXT = "WordFile.zip"

    const val ACTION_DEVICE_CONNECTION_STATE_CHANGED =
        "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"

    const val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
    const val ACTION_COMPANION_SERVICE_INITIALIZED =
        "com.samsung.android.compnaionservice.INITIALIZED"

    const val WEAR_URI_KEYBOARD_USER_CONTENTS_PREFIX = "/w_module_keyboard_user_contents"
    /**
     * The request path and the reply path below share one root, so one processor registered on
     * WEAR_URI_KEYBOARD_USER_CONTENTS_PREFIX sees both.
     */
    const val WEAR_URI_KEYBOARD_USER_CONTENTS_REQUEST_SELECTED_LANGUAGES =
        "/w_module_keyboard_user_contents/request_selected_languages"

    const val WEAR_URI_KEYBOARD_USER_CONTENTS_SELECTED_LANGUAGES =
        "/w_module_keyboard_user_contents/selected_languages"

    const val HONEYBOARD_PKG_NAME = "com.samsung.android.honeyboard"

    const val HBD_SETTINGS_PROVIDER =
        "content://com.samsung.android.honeyboard.provider.KeyboardSettingsProvider"
    const val HBD_SETTINGS_QUERY_SELECTED_LANGUAGE_LIST = "selected_language_list"

    /**
     * PackageMetaDataChecker reads this key as a boolean from the HONEYBOARD_PKG_NAME package's
     * meta-data.
     */
    const val META_KEY_SUPPORT_PRIVATE_DATA_PROVIDER = "support_private_data_provider"
}
