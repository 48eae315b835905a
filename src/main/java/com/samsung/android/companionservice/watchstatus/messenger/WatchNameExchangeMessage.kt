/*
 * Holds the data-item path and the field key that together locate the watch-name string.
 */
package com.samsung.android.companionservice.watchstatus.messenger

internal object WatchNameExchangeMessage {
    val WATCH_SETTING_DATA_ITEM_PATH_WATCH_SETTING_INFO_WATCH_NAME =
        "/w_module_sec_watch_setting/info/setting_info/watch_name"
    val WATCH_SETTING_DATA_ITEM_KEY_STRING_NAME = "stringName"
}
