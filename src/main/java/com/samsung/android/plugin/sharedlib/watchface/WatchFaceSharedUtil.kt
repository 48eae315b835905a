package com.samsung.android.plugin.sharedlib.watchface

/**
 * As a const val its value is inlined at each use, so changing it needs the callers rebuilt.
 */
const val TEST_NEW_ITEMS = false

const val OPEN_NEW_WATCHFACE_FOLDER_NAME = "OPEN_NEW_WATCHFACE"
const val WATCHFACE_MANAGER_DOWNLOADABLE_LIST_PREF =
    "watchfaceManager_app_downloadable_list_pref_"
const val WATCHFACE_MANAGER_DOWNLOADABLE_LIST_KEY = "watchfaceManager_app_downloadable_list_key"
private const val WATCHFACE_HIDE_FEATURED_CARD_PREF = "watchface_hide_featured_card"
/**
 * -1 serves as the marker for an unknown favorite id.
 */
private const val UNKNOWN_FAVORITE_ID = -1
private const val LAST_CONNECTED_DEVICE_ID = "lastConnectedDeviceId"
private const val FEATURED_WATCHFACE_BANNER_FOLDER_NAME =
    "Featured_watchface_banner"
private const val PREFERENCE_LAST_CONNECTED_DEVICE_ID =
    "preference_wf_last_connected_device_id"
private const val WATCHFACE_NEW_FEATURE_CAPABILITY = 2
private const val AREMOJI_AVAILABLE_VERSION = 400000000
private const val BITMOJI_OLD_APP_VERSION = 1083004694
private const val AREMOJI_EDITOR_AVAILABLE_VERSION = 440305000
private const val SUPPORT_AREMOJI_MIN_VERSION = 2010
private const val SUPPORT_PHOTO_STICKER_KEYBOARD_EMOJI_MIN_VERSION = 60000

/**
 * XML names are case-sensitive, so "id" and "Id" below are distinct attributes and must not be
 * merged.
 */
private const val XML_ATTR_RES = "Result"
private const val XML_ATTR_ID = "id"
private const val XML_ATTR_DETAIL_ID = "Id"
private const val XML_ATTR_DETAIL_TYPE = "Type"

private const val WATCHFACE_MOST_RECENT_STORY_ID_TYPE = "wf_most_recent_story_id_type"

private const val PREF_BNR_LIST_WITHOUT_RESET = "pref_bnrlist_without_reset"
private const val KEY_BNR_LIST_WITHOUT_RESET = "bnrlist_without_reset_key"

private const val HIDE_WATCHFACE_MANAGER_APP_CARD_PREF = "hide_watchfaceManager_app_card_pref_"
private const val HIDE_WATCHFACE_MANAGER_APP_CARD_KEY = "hide_watchfaceManager_app_card_key"
private const val HEART_MODEL_NAME = "Heart"
private const val WATER_MODEL_NAME = "Water"
private const val WATCH6_MODEL_NAME = "Watch6"
private const val WATCH7_MODEL_NAME = "Watch7"
private const val WATCH_UNIFIED_MODEL_NAME = "WatchManager"
private const val WATCHFACE_SHOW_FIRST_TAG_PAGE_PREF =
    "watchface_show_tag_first_fragment"

private const val XML_VALUE_SET_FROM_WATCH = "Watch"
private const val XML_ATTR_APP = "Application"
private const val XML_ATTR_ITEM = "Item"
private const val XML_ATTR_BG_SELECTION = "BackgroundImageSelection"
private const val XML_ATTR_BG_DETAIL = "BackgroundDetails"
private const val XML_ATTR_BG_DETAIL_SET = "Set"
private const val XML_ATTR_SELECTION = "Selection"

private const val KEY_WATCHFACE_ACCOUNT_TYPE = "key_wf_account_type"
private const val PREF_WATCHFACE_ACCOUNT_TYPE = "pref_wf_account_type"

private const val HOME_WATCHFACE_DOT_BADGE_PREF = "home_watchface_dot_badge_pref"
private const val HOME_WATCHFACE_DOT_BADGE_STATE = "home_watchface_dot_badge_state"
