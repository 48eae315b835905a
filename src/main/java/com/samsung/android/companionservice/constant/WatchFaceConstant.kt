/*
 * Gathers the fixed keys, names and codes that the watch face features share. These include
 * message type strings, map keys, preference file and key names, markup element and attribute
 * names, file-name parts and small integer result and error codes. It is one stateless singleton
 * with no methods. Every member except the two arrays is a const val, so its value is copied into
 * each caller at compile time, and a change reaches a caller only once that caller is recompiled.
 * Strings that are compared against text produced elsewhere must match that text exactly, case
 * included, so edit the values with care and leave the names alone if you only want to rename.
 */
package com.samsung.android.companionservice.constant

/**
 * Callers read members as WatchFaceConstant.X. Only the two array vals become real fields of the
 * object; every const is inlined into its callers.
 */
object WatchFaceConstant {
    const val INITIAL_WATCHFACE_PAGE = "initializeWatchfacePage"
    const val REQUESTED_XML_RECEIVED = "xml_received"

    const val ATTRIBUTE_NAME_DEFAULT = "default"
    const val ATTRIBUTE_NAME_COLOR_NAME = "color_name"
    const val ATTRIBUTE_NAME_TOP = "top"
    const val ATTRIBUTE_NAME_LEFT = "left"
    const val ATTRIBUTE_NAME_WIDTH = "width"
    const val ATTRIBUTE_NAME_HEIGHT = "height"
    /**
     * Each of these four values is a single lowercase letter, so a key written in upper case will
     * not match them.
     */
    const val ATTRIBUTE_NAME_COLOR_A = "a"
    const val ATTRIBUTE_NAME_COLOR_R = "r"
    const val ATTRIBUTE_NAME_COLOR_G = "g"
    const val ATTRIBUTE_NAME_COLOR_B = "b"
    const val ATTRIBUTE_NAME_ICON_COLOR = "icon_color"
    const val ATTRIBUTE_NAME_ATTRIBUTE = "attribute"
    const val ATTRIBUTE_NAME_TYPE = "type"
    const val EXTRA_DATA = "extra_data"
    /**
     * The hex literal -0x1 equals -1, the same number as NONE_SELECTED and UNKNOWN_FAVORITE_ID.
     * Together with the 0 on the next line it forms a two-value flag, and any other integer
     * matches neither.
     */
    const val IS_NON_SAMSUNG = -0x1
    const val IS_SAMSUNG = 0
    const val MESSAGE_TYPE = "msgType"
    /**
     * These message type codes are 0, 1, 3 and 4. No constant in this group holds 2, so a 2
     * received here matches none of them.
     */
    const val MESSAGE_TYPE_GET = 0
    const val MESSAGE_TYPE_SET = 1
    const val MESSAGE_TYPE_RESPONSE = 3
    const val MESSAGE_TYPE_NOTIFICATION = 4
    const val METHOD_WIFI_DIRECT = "wifiDirect"
    const val METHOD_CHANNEL = "channel"
    const val METHOD_DATA_ITEM = "dataItem"
    const val FILE_NAME = "fileName"
    const val FILE_RECEIVE_DONE = "done"

    const val PARAM_METHOD = "method"
    /**
     * Holds the same text, "classNameList", as WATCHFACE_CLASSNAME_LIST, so either constant reads
     * or writes the same key.
     */
    const val PARAM_CHANGED_CLASS_LIST = "classNameList"
    const val PARAM_IMAGE_LIST = "imageList"

    //preference file
    const val PREF_WATCHFACE_PREF_FILE = "watchfacePref"

    const val SHUFFLE_WATCH_TYPE = "shuffle_watchface"

    const val WATCHFACE_LAUNCH_FROM_HOME = "watchface_launch"

    const val WATCHFACE_RESOURCE_REQUEST = "watchface_resource_request"
    const val WATCHFACE_RESOURCE_RESPONSE = "watchface_resource_response"
    const val WATCHFACE_ORDER = "watchface_order"
    const val WATCHFACE_ORDER_TYPE = "watchface_order_type"
    const val RESULT = "result"
    /**
     * RESULT_SUCCES and SUCCEED are both 1 and RESULT_FAIL is 0. A check against one of them
     * treats every other integer as a non-match, so a 2 is neither success nor failure.
     */
    const val RESULT_SUCCES = 1
    const val RESULT_FAIL = 0
    const val SUCCEED = 1

    const val WATCHFACE_RESTORE = "watchface_restore"
    const val WATCHFACE_RESTORE_ACTIVE = "active"
    const val WATCHFACE_RESTORE_STATE = "state"
    const val WATCHFACE_RESTORE_FAVORITE_COUNT = "favoriteCount"

    /**
     * The values say "saved" and "canceled" while the constant names say SAVE and CANCEL. The
     * value is what gets compared, so copy the value and do not rebuild it from the name.
     */
    const val WATCHFACE_MODIFY_SAVE_REQUEST = "watchface_modify_saved_request"
    const val WATCHFACE_MODIFY_CANCEL_REQUEST = "watchface_modify_canceled_request"
    const val WATCHFACE_MODIFY_SAVE_RESPONSE = "watchface_modify_saved_response"
    const val WATCHFACE_MODIFY_CANCEL_RESPONSE = "watchface_modify_canceled_response"

    //Pref
    const val PREF_WATCHFACE_HISTORY = "watchface_history_pref"
    const val PREFERENCE_IDLE_WATCHFACE = "preference_idle_watchface"
    const val PREFERENCE_ORDER_TYPE = "preference_order_type"
    const val PREFERENCE_WATCH_FONT = "preference_watch_font"
    const val PREFERENCE_WATCH_FW_VERSION = "preference_watch_fw_version"
    /**
     * Ends with an underscore, so text appended to it reads as one key. For example, this value
     * followed by "abc" gives "preference_cleaned_up_png_files_abc".
     */
    const val PREF_KEY_CLEANED_UP_PNG_FILES = "preference_cleaned_up_png_files_"
    /**
     * The compiler joins the two literals, so this value is "preference_setting.order_type_data".
     * The next two keys below share the "preference_setting." prefix, and so does
     * WATCHFACE_ORDER_TYPE_NEW_DATA further down, which spells it out in full.
     */
    const val WATCHFACE_ORDER_TYPE_DATA = "preference_setting." + "order_type_data"
    /**
     * The value is "preference_watch_font.version", which starts with the text of
     * PREFERENCE_WATCH_FONT. That text is written out again here rather than referenced, so
     * editing PREFERENCE_WATCH_FONT does not change this key.
     */
    const val WATCH_FONT_VERSION_DATA = "preference_watch_font" + ".version"
    const val WATCHFACE_WATCH_FW_VERSION_DATA = "preference_setting" + ".watch_fw_version_data"
    const val WATCHFACE_IDLE_WATCHFACE_DATA = "preference_setting" + ".idle_watchface_data"

    //Message Item
    const val WF_RESOURCE_PACKAGE_NAME = "packageName"
    const val WF_RESOURCE_CLASS_NAME = "className"
    const val WF_RESOURCE_FAVORITE_ID = "favoriteId"

    const val WF_RESOURCE_VERSION = "resourceVersion"
    const val WF_CLOUD_RESOURCE_VERSION = "cloudResourceVersion"
    const val WF_GALLERY_SAVE_PATH = "savedPath"
    const val DWF_WF_EDIT_ON_PHONE = "dwf_resume_edit"
    const val WF_BNR_STATUS = "watchface_bnr_status"
    const val WF_CUSTOMIZABLE_DATA = "customizableData"
    const val WF_CUS_DATA = "cusData"
    const val WF_SETTING_XML = "settingXml"
    const val WF_RESULT_XML = "resultXml"
    const val WF_HOME_TIME_ZONE = "homeTimeZone"
    const val WF_BG_COMPLICATION = "bgComplication"
    /**
     * This is an Int count, 5, and no other member in the object depends on it.
     */
    const val WF_OOBE_RETRY_MAX = 5
    const val WF_USE_SET_STYLE = "useSetStyle"
    const val GW_WF_FEATURE_VERSION = "gw_wf_feature_version"

    /**
     * These are plain file names with their extensions. Lookups on case-sensitive file systems
     * must match the mixed case exactly, as in "ComplicationInfo.json" and, further down,
     * "watchface_Full_Resource.zip".
     */
    const val INFO_JSON_NAME = "ComplicationInfo.json"
    const val PREF_WATCHFACE_RESOURCE_OOBE = "watchface_resource_OOBE"
    const val WATCHFACE_OOBE_RESOURCE_REQUEST = "watchface_oobe_resource_request"
    const val WATCHFACE_OOBE_RESOURCE_RESPONSE = "watchface_oobe_resource_response"
    const val PREF_WATCHFACE_RESOURCE_OOBE_DATA_KEY = "oobe_resource_transfer"
    const val WATCHFACE_OOBE_SKU_PREVIEW_INITIALIZE = "initialized"

    /**
     * The long string is split across two lines only for width. The value is the single literal on
     * the following line.
     */
    const val WATCHFACE_AREMOJI_EDITABLE_STATUS_REQUEST =
        "watchface_aremoji_avatar_editable_status_request"
    const val WATCHFACE_AREMOJI_EDITABLE_STATUS_RESPONSE =
        "watchface_aremoji_avatar_editable_status_response"

    const val WATCHFACE_HOME_TIME_ZONE_REQUEST = "watchface_home_time_zone_request"
    const val WATCHFACE_SCREENSHOT_REQUEST = "watchface_screenshot_request"
    const val WATCHFACE_SCREENSHOT_RESPONSE = "watchface_screenshot_response"
    const val WATCHFACE_SYNC_RESOURCE_REQUEST = "watchface_sync_resource_request"
    const val WATCHFACE_RESOURCE_AR_EMOJI_SYNC_CANCEL = "request_cancel_ar_emoji_sync"
    const val WATCHFACE_RESOURCE_START_TRANPORTER = "request_cancel_ar_emoji_sync"
    const val WATCHFACE_RESOURCE_SEND_ON_CHANNEL = "request_send_on_channel"

    const val WATCHFACE_EDIT_REQUEST = "watchface_resource_edit_request"
    const val WATCHFACE_EDIT_RESPONSE = "watchface_resource_edit_response"

    const val WATCHFACE_OOBE_FULL_RESOURCE = "watchface_Full_Resource.zip"
    const val WATCHFACE_CLOUD_META_FILE_NAME = "WF_FileMeta.json"
    const val RESOURCE_FOLDER_CLOUD = "cloud"
    const val RESOURCE_FOLDER_CLOUD_OOBE = "oobe"
    const val FAVORITE_LIST_BNR = "favoriteListBnr.json"

    /**
     * These codes are the distinct integers 0 through 7. Zero is the value named START_DOWORK, and
     * the other seven name error cases. STOP_EDIT_ERROR_SDK takes 6 from the same sequence, so a
     * new code should take 8 to avoid clashing with a start code.
     */
    const val START_DOWORK = 0
    const val START_EDIT_ERROR_IS_EDITING = 1
    const val START_EDIT_ERROR_IDLE_NULL = 2
    const val START_EDIT_ERROR_IDLE_MISMATCHED = 3
    const val START_EDIT_ERROR_LIVE_EDITOR_NULL = 4
    const val START_EDIT_ERROR_SDK = 5
    const val STOP_EDIT_ERROR_SDK = 6
    const val START_EDIT_ERROR_AVAILABLE_WF_NULL = 7

    const val WF_MSG_WATCHFACE_ACCOUNT_TYPE_RES = "watchface_account_type_response"
    const val WF_MSG_WATCHFACE_ACCOUNT_TYPE_REQ = "watchface_account_type_request"

    const val SETTINGS_TYPE_ATTRIBUTE = "setting_type"
    const val SETTING_TYPE_ATTRIBUTE_CONDITIONAL = "conditional"
    const val WATCHFACE_COMPANION_CUSTOMIZATION_REQUEST = "watchface_companion_customization_request"
    const val TITLE_TYPE_ATTRIBUTE = "title_type"
    const val TITLE_TYPE_ATTRIBUTE_TITLE = "title"
    const val WATCHFACE_SORT_BY_RECENT = "isWatchSortByRecentsEnabled"

    const val WF_KEY_ACCOUNT_TYPE = "accountType"

    const val CATEGORY_WATCHFACE_FIRST_STUB_DOWNLOAD = "preference_category_stub_download.first_stub_download"
    const val WATCHFACE_PHOTO_COMPLICATION_ADD_REQUEST =
        "watchface_photo_complication_add_request"
    const val WATCHFACE_PHOTO_COMPLICATION_ADD_RESPONSE =
        "watchface_photo_complication_add_response"

    const val WATCHFACE_FREQUENTLY_USED_COMPLICATIONS = "frequently_used_complications"
    const val SHOW_TYPE_ATTRIBUTE = "show_type"

    const val WATCHFACE_PHOTO_COMPLICATION_DELETE_REQUEST =
        "watchface_photo_complication_del_request"
    const val WATCHFACE_PHOTO_COMPLICATION_DELETE_RESPONSE =
        "watchface_photo_complication_del_response"

    /**
     * This pair uses the short suffixes "_req" and "_res" where most other pairs spell out
     * "_request" and "_response". A peer's string cannot be found by swapping suffixes, so use the
     * constant.
     */
    const val WATCHFACE_CONDITIONAL_COMPLICATION_REQUEST = "watchface_conditional_complication_req"
    const val WATCHFACE_CONDITIONAL_COMPLICATION_RESPONSE = "watchface_conditional_complication_res"
    const val WATCHFACE_WIFI_SERVER_INFO = "watchface_wifi_server_info"
    const val WATCHFACE_WIFI_SERVER_READY = "watchface_wifi_server_ready"
    const val WATCHFACE_WIFI_TRANSFER_RESPONSE = "watchface_wifi_transfer_response"
    const val WATCHFACE_CALLER = "watchface"

    const val WATCHFACE_WIFI_FLAG_REQUEST =
        "watchface_wifi_flag_request"
    const val WATCHFACE_WIFI_FLAG_RESPONSE =
        "watchface_wifi_flag_response"

    const val WIFI = "wifi"
    const val WIFI_ROLE = "role"
    const val WIFI_ROLE_CLIENT = "client"
    const val WIFI_ROLE_SERVER = "server"
    const val BT = "bt"
    const val YES = "yes"
    const val NO = "no"
    const val ON = "on"
    const val OFF = "off"
    const val NONE = "none"
    const val WATCHFACE_ATTRIBUTE_PHOTO_ID = "dwfPhoto"
    const val WATCHFACE_ATTRIBUTE_FLAVOR_ID = "dwfFlavor"
    /**
     * Favorite ids defined here are 1 for this one, and 0 and -1 for AVAILAVLE_FAVORITE_ID and
     * UNKNOWN_FAVORITE_ID at the end of the object. The three never collide.
     */
    const val SKU_IDLE_FAVORITE_ID = 1

    const val WATCHFACE_PUBLIC_COMPLICATIONS_REQUEST =
        "watchface_public_complication_request"
    /**
     * These values use hyphens, unlike most keys here, which use underscores. "complication_type"
     * would not match.
     */
    const val COMPLICATION_TYPE_ATTRIBUTE = "complication-type"
    const val COMPLICATION_EMOJI = "complication-emoji"

    const val WATCHFACE_MODIFIED_RESOURCE_LIST_SEND_REQUEST =
        "watchface_modified_resource_list_send_request"
    const val WATCHFACE_MODIFIED_RESOURCE_LIST_SEND_RESPONSE =
        "watchface_modified_resource_list_send_response"

    const val DEVICEID = "deviceId"

    const val WATCHFACE_FLAVOR_FOLDER = "flavor"
    const val EMPTY_DATA = "Empty Data"

    /**
     * The array refers to consts declared further down. Because const values are inlined at
     * compile time, it holds "PKG_NAME" and "TRAY_ON_IMAGE" whatever the declaration order. It is
     * a plain val holding column names in the form a content query projection takes.
     */
    val TYPE_D2_PROJECTION = arrayOf(
        D2_PROJECTION_PACKAGE,
        D2_PROJECTION_IMAGE
    )
    const val BITMOJI_RESOURCE_NAME = "bitmoji_resource"
    const val D2_PROJECTION_PACKAGE = "PKG_NAME"
    /**
     * String templates of consts are resolved at compile time, so the value is "PKG_NAME=?". It
     * has one "?" placeholder, which needs exactly one selection argument, such as a package name,
     * bound in its place.
     */
    const val D2_PROJECTION_PKG_QUERY = "$D2_PROJECTION_PACKAGE=?"

    const val NONE_SELECTED = -1
    const val AREMOJI_PREFIX = "avatarsticker.d2"
    /**
     * The underscore-led suffix and the prefix on the next line are joined to a base name. For
     * example, "abc" gives "abc_Large" and "preview_abc".
     */
    const val AREMOJI_LARGE_THUMBNAIL = "_Large"
    const val PREVIEW_PREFIX_STRING: String = "preview_"
    /**
     * Declared as Long, so comparisons with Long values need no conversion. Code that compares it
     * with an Int must widen that Int first.
     */
    const val WATCH_FACE_THRESHOLD_VALUE_FOR_EDIT_ON_PHONE = 2000L

    const val WATCHFACE_BT_TRANSFER_REQUEST = "watchface_bt_transfer_request"
    const val WATCHFACE_BT_TRANSFER_RESPONSE = "watchface_bt_transfer_response"
    const val REASON = "reason"
    const val DATA = "data"
    const val STATUS = "status"
    const val DONE = "done"
    const val TYPE = "type"


    const val TYPE_DOWNLOAD = "download"
    const val TYPE_DOWNLOAD_CUSTOMIZE = "download_customize"
    const val TYPE_WSL_DOWNLOAD_CUSTOMIZE = "wsl_download_customize"
    const val TYPE_3RD_PRELOAD = "3rd_preload"
    const val TYPE_PRELOAD_CUSTOMIZE = "preload_customize"
    const val TYPE_NOT_CHECKED = "not_checked"
    const val MEEdition = "H"
    const val GolfEdition = "G"
    const val TBEdition = "T"
    const val WatchFE_BT = "R861"
    const val WatchFE_LTE = "R866"

    const val VAL_BACKUP_RESOURCE = "backup_resource"
    const val VAL_RESTORE_RESOURCE = "restore_resource"
    const val VAL_CUSTOMIZED_RESOURCE = "customized_resource"
    /**
     * This prefix joins directly onto a file name. For example, joining it to FAVORITE_LIST_BNR
     * gives "backup_favoriteListBnr.json".
     */
    const val VAL_BACKUP_FILE_PREFIX = "backup_"
    const val VAL_SUCCEED = "succeed"
    const val VAL_FAILED = "failed"
    /**
     * This content-scheme address ends with "/", so a path segment appended to it yields a child
     * address under the same path.
     */
    const val STICKER_CENTER_URI_STRING_TYPE_D2: String =
        "content://com.samsung.android.stickercenter.provider/sticker/TypeD2/"
    const val BITMOJI_PROVIDER_URI = "content://com.bitstrips.imoji.provider/me"
    const val FOTA_BT = "fota_bt"
    const val VAL_SERVER_INFO_REQUEST_OOBE = "oobe_resource"
    const val VAL_SERVER_INFO_REQUEST_GALLERY = "gallery_images"
    /**
     * D2_PROJECTION_IMAGE is one of the two columns placed in TYPE_D2_PROJECTION. PREVIEW_IMAGE is
     * not in that array, so a query that uses the array gets no preview column.
     */
    const val D2_PROJECTION_PREV_IMAGE = "PREVIEW_IMAGE"
    const val D2_PROJECTION_IMAGE = "TRAY_ON_IMAGE"
    /**
     * Fully qualified class names are held as text. The compiler does not check them, so moving or
     * renaming those classes leaves these strings pointing at nothing.
     */
    const val MY_STYLE_SHARE_VIA_ACTIVITY =
        "com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceMyStyleShareViaActivity"
    const val MY_PEBBLE_SHARE_VIA_ACTIVITY =
        "com.samsung.android.waterplugin.watchface.presentation.activity.WatchFacePebblesShareViaActivity"
    const val MY_PHOTO_SHARE_VIA_ACTIVITY =
        "com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceMyPhotoShareViaActivity"
    const val PHOTO_STRIKER_SHARE_VIA_ACTIVITY =
        "com.samsung.android.waterplugin.watchface.presentation.activity.WatchFacePhotoStickerShareViaActivity"

    /**
     * Each tag is a bracketed word ending in an underscore, so text appended to it stays visually
     * separated, as in "[OOBE]_" plus "start" giving "[OOBE]_start".
     */
    const val TAG_ARWF = "[AR_WF]_"
    const val TAG_COMPANION_SDK = "[CNS]_"
    const val TAG_OOBE = "[OOBE]_"
    const val TAG_CUSTOMIZE = "[CUS]_"

    /**
     * This is a Float, 2.0f, unlike the String TAG_ constants around it. Compare it as a number,
     * not as text.
     */
    const val TAG_VERSION = 2.0f
    const val TAG_APPLICATION = "Application"
    const val TAG_ColorSelectionId = "ColorSelectionId"
    const val TAG_Colors = "Colors"
    const val TAG_Colors_Type = "ColorsType"
    const val TAG_ColorTypeList = "ColorTypeList"
    const val TAG_XML_REVISION_VERSION = "XMLRevisionVersion"
    const val TAG_CLOCK_TYPE = "ClockType"
    const val TAG_CLOCK_PREVIEW_TYPE = "ClockPreviewType"
    const val TAG_ClockLocation = "ClockLocation"
    const val TAG_ClockRect = "ClockRect"
    const val TAG_SETTINGS = "Settings"
    const val TAG_COLOR_TABLE = "ColorTable"
    const val TAG_COMMON_COLOR_ATTRIBUTE = "CommonColorAttribute"
    const val TAG_COLOR = "Color"
    const val TAG_IMAGE_SELECTION = "ImageSelection"
    const val TAG_IMAGE_LAYER = "ImageLayer"
    const val TAG_Rect = "Rect"
    const val TAG_CATEGORY = "Category"
    /**
     * TAG_Clock_Item and TAG_ITEM further down both hold "Item", so they match the same element.
     */
    const val TAG_Clock_Item = "Item"
    const val TAG_COVER_ID = "CoverId"
    const val TAG_DESCRIPTION = "Description"
    const val TAG_SELECTION = "Selection"
    const val TAG_TYPE = "Type"

    const val TAG_COMMON_ATTRIBUTES = "CommonAttributes"
    const val TAG_COMMON_ATTRIBUTE = "CommonAttribute"
    const val TAG_DISPLAY_CONTENT = "DisplayContent"
    const val TAG_DISPLAY_NAME = "DisplayName"
    const val TAG_CONDITIONL = "Conditional"
    const val TAG_GROUP = "Group"
    const val TAG_COMPLICATION = "Complication"
    const val TAG_DefaultFaceRect = "DefaultFaceRect"
    const val TAG_ClippedImage_Rect = "ClippedImage_Rect"
    const val TAG_BackgroundImage_Rect = "BackgroundImage_Rect"
    const val TAG_UpperGradientTopColor = "UpperGradientTopColor"
    const val TAG_UpperGradientBottomColor = "UpperGradientBottomColor"
    const val TAG_BackgroundColor1 = "BackgroundColor1"
    const val TAG_BackgroundColor2 = "BackgroundColor2"
    const val TAG_IMAGE_NAME = "ImageName"
    const val TAG_BACKGROUNDS = "Backgrounds"
    const val TAG_PREVIEW = "Preview"
    const val TAG_TITLE = "Title"
    const val TAG_SUBTITLE = "SubTitle"
    /**
     * Case matters here. TAG_PORTRAIT_Id is "id", the same as ATTRIBUTE_NAME_ID, while TAG_ID is
     * "Id", and the two do not match each other.
     */
    const val TAG_PORTRAIT_Id = "id"
    const val TAG_ITEM = "Item"
    const val TAG_SUBITEM = "SubItem"
    const val TAG_ATTRIBUTE = "Attribute"
    const val TAG_TARGET = "Target"
    const val TAG_BACKGROUND_IMAGE_DETAILS = "BackgroundDetails"
    const val TAG_ID = "Id"
    /**
     * The value is "clockfont" without an underscore. SETTINGS_TYPE_ATTRIBUTE_CLOCK_FONT is
     * "clock_font", so the two are different strings.
     */
    const val TAG_FONT_TYPE = "clockfont"
    const val TAG_FAVOURITES_LIST = "FavouritesList"

    const val TAG_BACKGROUND_IMAGE_SELECTIONS = "BackgroundImageSelections"
    const val TAG_BACKGROUND_IMAGE_SELECTION = "BackgroundImageSelection"
    const val TAG_BACKGROUND_IMAGE_DETAILS_LIST = "BackgroundImageDetailsList"

    const val TAG_COLOR_PICKING_BACKGROUND_SELECTIONS = "ColorPickingBackgroundSelections"
    const val TAG_COLOR_PICKING_BACKGROUND_SELECTION = "ColorPickingBackgroundSelection"
    const val TAG_COLOR_PICKING_BACKGROUND_COLOR = "ColorPickingBackgroundColor"
    const val TAG_COLOR_PICKING_BACKGROUND_FIXED_PATTERN = "ColorPickingBackgroundFixedPattern"
    const val TAG_COLOR_PICKING_BACKGROUND_IMAGE = "ColorPickingBackgroundImage"

    const val TAG_GALLERY_INFO = "GalleryInfo"
    const val TAG_GALLERY_INFOS = "GalleryInfos"

    const val TAG_SAMPLER = "Sampler"

    const val TAG_SET = "Set"
    const val TAG_RESULT = "Result"

    const val TAG_AUTO_SYNC = "AutoSync"
    const val TAG_IS_EXTERNAL = "External"
    const val TAG_PACKAGE_NAME = "PackageName"

    /**
     * These are lowercase identifiers matched by value, and several differ from their constant
     * names. BLOOD_PRESSURE holds "bp", and BREATH in the hidden group holds "breathe".
     */
    const val TAG_CONDITIONAL_COMPLICATION_ALTIMETER = "altimeter"
    const val TAG_CONDITIONAL_COMPLICATION_BIA = "bia"
    const val TAG_CONDITIONAL_COMPLICATION_BIXBY = "bixby"
    const val TAG_CONDITIONAL_COMPLICATION_BLOOD_PRESSURE = "bp"
    const val TAG_CONDITIONAL_COMPLICATION_ECG = "ecg"
    const val TAG_CONDITIONAL_COMPLICATION_FEELING_TEMPERATURE = "feeling_temperature"
    const val TAG_CONDITIONAL_COMPLICATION_FINEDUST = "finedust"
    const val TAG_CONDITIONAL_COMPLICATION_LATEST_DISTANCE_RUN = "latest_distance_run"
    const val TAG_CONDITIONAL_COMPLICATION_LATEST_ELEVATION_GAIN = "latest_elevation_gain"
    const val TAG_CONDITIONAL_COMPLICATION_LATEST_FTP = "latest_ftp"
    const val TAG_CONDITIONAL_COMPLICATION_LATEST_VO2MAX_BIKE = "latest_vo2max_bike"
    const val TAG_CONDITIONAL_COMPLICATION_LATEST_VO2MAX_RUN = "latest_vo2max_run"
    const val TAG_CONDITIONAL_COMPLICATION_MEDICATION = "medication"
    const val TAG_CONDITIONAL_COMPLICATION_MESSAGES = "messages"
    const val TAG_CONDITIONAL_COMPLICATION_MOOD = "mood"
    const val TAG_CONDITIONAL_COMPLICATION_MULTI_SPORTS = "multi_sports"
    const val TAG_CONDITIONAL_COMPLICATION_SPO2 = "spo2"
    const val TAG_CONDITIONAL_COMPLICATION_STRESS = "stress"
    const val TAG_CONDITIONAL_COMPLICATION_SUNRISE_SUNSET = "sunrise_sunset"
    const val TAG_CONDITIONAL_COMPLICATION_TRACK_RUN = "track_run"
    const val TAG_CONDITIONAL_COMPLICATION_ULTRA_FINEDUST = "ultra_finedust"
    const val TAG_CONDITIONAL_COMPLICATION_WEEKLY_ACTIVITY = "weekly_activity"
    const val TAG_CONDITIONAL_COMPLICATION_WORKOUT_THIS_WEEK = "workout_this_week"
    /**
     * The "hidden" constants differ only in their names. Their values are ordinary identifiers
     * like the ones above, so nothing in the value tells the two groups apart.
     */
    const val TAG_CONDITIONAL_HIDDEN_COMPLICATION_BREATH = "breathe"
    const val TAG_CONDITIONAL_HIDDEN_COMPLICATION_CONSUMED = "consumed"
    const val TAG_CONDITIONAL_HIDDEN_COMPLICATION_CYCLE_TRACKING = "cycle_tracking"
    const val TAG_CONDITIONAL_HIDDEN_COMPLICATION_HEART_RATE = "heart_rate"
    const val TAG_CONDITIONAL_HIDDEN_COMPLICATION_HOURLY_STRESS = "hourly_stress"
    const val TAG_CONDITIONAL_HIDDEN_COMPLICATION_MEDIA_CONTROLLER = "media_controller"
    const val TAG_CONDITIONAL_HIDDEN_COMPLICATION_SLEEP = "sleep"
    const val TAG_CONDITIONAL_HIDDEN_COMPLICATION_SLEEP_COACHING = "sleep_coaching"
    const val TAG_CONDITIONAL_HIDDEN_COMPLICATION_SLEEP_SCORE = "sleep_score"
    const val TAG_CONDITIONAL_HIDDEN_COMPLICATION_TOGETHER = "together"
    const val TAG_CONDITIONAL_HIDDEN_COMPLICATION_VITALITY_SCORE = "vitality_score"

    const val MSGID = "msgId"
    const val CALL_BACK_MSG = "call_back_message"

    const val KEY_AREMOJI_DATA_UPDATED = "aremoji"
    const val KEY_AREMOJI_UPDATE_LIST = "aremoji_updated_list"
    const val KEY_MYPHOTO_METHOD_TYPE = "myphoto_method_type"
    const val KEY_BACKUP_REQUESTED_KEY = "backup_reqeusted_key"
    const val KEY_SERVER_INFO_REQUEST = "request"
    const val PREF_AREMOJI_DATA = "aremoji_data"
    const val PREF_AREMOJI_UPDATE_STATUS = "aremoji_update_status"
    const val COMPANION_HIGHLIGHT_IMAGE_FOLDER = "companionHighlight"
    const val EMOJI_FOLDER_NAME = "characterWatchface"
    const val AREMOJI_WATCHFACE_TEMP_FOLDER_NAME = "_optimized"
    const val BITMOJI_STATIC_FOLDER_NAME = "bitmoji_st"
    /**
     * These suffixes begin with an underscore and are appended to a base name. For example, "abc"
     * gives "abc_result.xml", "abc_settings.xml", "abc_sampler" or "abc_result_user_sampler.xml".
     */
    const val USER_SAMPLER_RESULTFILE = "_result_user_sampler.xml"
    const val USER_SAMPLER = "_sampler"
    const val TOKEN_RESULT_XML = "_result.xml"
    const val TOKEN_SETTINGS_XML = "_settings.xml"
    /**
     * The single "/" joins path parts. For example, "cloud" + "/" + "oobe" gives "cloud/oobe".
     */
    const val SEPARATOR_PREFIX = "/"
    const val SUPPORTING_FEATURE = "supportfeature"
    const val CAPABILITY = "capability"
    const val ID_TICKING_SOUND = "ticking_sound"
    const val WF_APP_VERSION = "appVersion"
    const val PORT_NUMBER = "port_number"
    const val IP_ADDRESS = "ip_address"
    val INVALID_IP = arrayOf("127.0.0.1", "0.0.0.0")

    /**
     * Declared as an Int. A port must lie in 0 to 65535, which this value does.
     */
    const val WF_WIFI_PORT_NUMBER = 9011
    const val CHANNEL_PATH = "channel_path"
    /**
     * Both are plain Ints, and 211225 is larger than 210902. Any value at least
     * CHANNEL_PATH_SUPPORT_VERSION is therefore also at least CHANNEL_SUPPORT_VERSION.
     */
    const val CHANNEL_PATH_SUPPORT_VERSION: Int = 211225
    const val CHANNEL_SUPPORT_VERSION: Int = 210902

    const val WATCHFACE_ADD_RECOMMEND_FAVORITE_REQUEST =
        "watchface_add_recommend_favorite_request"
    const val WATCHFACE_ADD_RECOMMEND_FAVORITE_RESPONSE =
        "watchface_add_recommend_favorite_response"

    /**
     * The value "watchface_recommend_status_notify" leaves out the "add" that appears in the
     * constant name. Other code must use this exact text.
     */
    const val WATCHFACE_ADD_RECOMMEND_STATUS_NOTIFY =
        "watchface_recommend_status_notify"
    const val WATCHFACE_ADD_RECOMMEND_STATUS_ACK = "watchface_recommend_status_ack"

    /**
     * This request and response pair also uses the short "_req" and "_res" endings.
     */
    const val WATCHFACE_CLOUD_RESOURCE_VERSION_REQ =
        "watchface_cloud_resource_version_req"
    const val WATCHFACE_CLOUD_RESOURCE_VERSION_RES =
        "watchface_cloud_resource_version_res"

    const val WATCHFACE_ADD_RECOMMEND_FAVORITE_KEY = "watchface_recommend_favorite"
    /**
     * This key is camelCase, "mustAdd", while the key above is snake_case. Map lookups must use
     * each one exactly as written.
     */
    const val WATCHFACE_ADD_RECOMMEND_MUST_ADD_KEY = "mustAdd"

    const val WATCHFACE_RECOMMEND_ADDED_NOTIFY = "watchface_recommend_added_notify"
    const val WATCHFACE_RECOMMEND_ADDED_ACK = "watchface_recommend_added_ack"

    const val WATCHFACE_RECOMMEND_LIST_SEND =
        "watchface_recommend_list_send"
    const val WATCHFACE_RECOMMEND_LIST_ACK =
        "watchface_recommend_list_ack"
    const val WATCHFACE_RECOMMEND_LIST_KEY = "watchface_recommend_list"

    const val WATCHFACE_DOT_INFORMATION = "addable_watchface_info"
    const val WF_PHONE_STATUS_RESPONSE = "watchface_phone_status_response"
    const val WF_KEYBOARD_EMOJI_STATUS = "watchface_keyboard_emoji"
    const val WATCHFACE_CATEGORY = "watchface_category"
    const val WATCHFACE_CATEGORY_VERSION = "watchface_category_version"
    const val WATCHFACE_CLASSNAME_LIST = "classNameList"
    const val WF_PHONE_STATUS = "watchface_phone_status"
    const val OS_VERSION = "os_version"
    /**
     * These are the keys for stored history and status dumps. Entries written under one key cannot
     * be read back under another, so renaming a value strands data already stored under the old
     * key.
     */
    const val DUMP_LAST_PHONE_STATUS = "last_phone_status_pref"
    const val DUMP_OOBE_REQ_HISTORY = "Watchface_dump_req_history"
    const val DUMP_OOBE_RES_HISTORY = "Watchface_dump_res_history"
    const val DUMP_CONNECTION_HISTORY = "watchface_connection_history_pref"
    const val DUMP_OOBE_ACTION_RECEIVED = "watchface_oobe_action_received"
    const val DUMP_CONNECTION_REMOTE_CONNECTED = "watchface_connection_remote_connected"
    const val DUMP_OOBE_CLOUD_RESOURCE_REQUEST = "oobe_cloud_resource_request"
    const val DUMP_OOBE_CLOUD_RESOURCE_DOWNLOAD_RESULT = "oobe_cloud_resource_download_result"
    const val DUMP_OOBE_CLOUD_RESOURCE_DECOMPRESS_RESULT = "oobe_cloud_resource_decompress_result"
    const val DUMP_PREVIOUS_BINARY_VERSION_FOR_SYNCED_RESOURCE =
        "previous_binary_version_for_synced_resource"
    const val DUMP_MISSING_PACKAGE = "Watchface_dump_missing_package"
    const val DUMP_CLOUD_RESOURCE_DOWNLOAD_FILE =
        "cloud_resource_download_file"
    /**
     * The dump results are "success" and "fail". VAL_SUCCEED and VAL_FAILED hold "succeed" and
     * "failed", so the two pairs never compare equal.
     */
    const val DUMP_CLOUD_RESOURCE_DOWNLOAD_RESULT_SUCCESS = "success"
    const val DUMP_CLOUD_RESOURCE_DOWNLOAD_RESULT_FAIL = "fail"
    const val PREF_WATCHFACE_SHOW_CUSTOMIZE_TIP = "watchface_show_customize_tip"
    const val WATCHFACE_SHOW_GENERAL_CUSTOMIZE_TIP_PREF_KEY = "watchface_show_general_customize_tip_pref_key"
    /**
     * The value contains a space, "sync status", as EMPTY_DATA does with "Empty Data". Any code
     * that splits on spaces would break it in two.
     */
    const val WATCHMANGER_SYNC_STATUS = "sync status"
    const val PREF_WATCHFACE_CONDITIONAL_COMPLICATION =
        "watchface_conditional_complication"
    const val ATTRIBUTE_NAME_GROUP = "group"
    const val ATTRIBUTE_NAME_FORMAT = "format"
    const val ATTRIBUTE_NAME_GALLERY_MENU = "gallery_menu"
    const val ATTRIBUTE_NAME_IMG = "img"
    const val ATTRIBUTE_NAME_ICON_IMG = "icon_img"
    const val ATTRIBUTE_NAME_SELECTION_IDS = "selection_ids"
    const val ATTRIBUTE_NAME_NAME = "name"
    const val ATTRIBUTE_NAME_ID = "id"
    const val ATTRIBUTE_NAME_PREVIEW = "preview"
    const val ATTRIBUTE_NAME_NUMBER = "number"
    const val ATTRIBUTE_NAME_MODE = "mode"
    const val ATTRIBUTE_NAME_ITEM_NAME = "item_name"
    const val ATTRIBUTE_NAME_PHOTO_TYPE = "phototype"
    const val ATTRIBUTE_NAME_LOCATION = "location"
    const val ATTRIBUTE_NAME_VERSION = "version"
    const val ATTRIBUTE_NAME_SAMPLER_BG = "sampler_bg"
    const val ATTRIBUTE_NAME_SAMPLER_LANGUAGE_PREVIEW = "sampler_language"
    /**
     * These are attribute values matched as lowercase text. For example, "dim_image" and
     * "focus_image" are separate keys.
     */
    const val CUSTOMISE_PREVIEW_DIM_IMAGE_ATTRIBUTE = "dim_image"
    const val CUSTOMISE_PREVIEW_FOCUS_IMAGE_ATTRIBUTE = "focus_image"
    const val TEXT_UPPERCASE_ONLY = "uppercase"
    const val SETTINGS_TYPE_ATTRIBUTE_LAYER_COLOR_PICKING_BACKGROUND = "layer_colorpickingbackground"
    const val ATTRIBUTE_NAME_COLOR = "color"
    const val ATTRIBUTE_NAME_BACKGROUND = "background"
    const val DWF_CLASS_NAME = "_placeholder_"
    /**
     * This store address prefix ends in an open query parameter, so an app id appended to it
     * completes the address. The one for third-party watch faces further down works the same way
     * with "?id=". Ids containing reserved characters would need URL encoding first.
     */
    const val SAMSUNG_APPS_STORE_URL = "https://apps.samsung.com/gear/appDetail.as" + "?appId="
    const val SAMSUNG_HEALTH_CLASS_NAME = "com.samsung.shealth"
    const val SETTINGS_TYPE_ATTRIBUTE_CLOCK_FONT = "clock_font"
    const val SETTINGS_TYPE_ATTRIBUTE_CLOCK_SAMPLER = "sampler"
    const val SETTINGS_TYPE_ATTRIBUTE_LAYER_BACKGROUND = "layer_background"
    const val SETTINGS_TYPE_ATTRIBUTE_LAYER_BIGICON = "layer_bigicon"
    const val SETTINGS_TYPE_ATTRIBUTE_LAYER_COLORICON = "layer_coloricon"
    const val SETTINGS_TYPE_ATTRIBUTE_LAYER_COLORICON_WITH_NAME = "layer_coloricon_name"
    const val SETTINGS_TYPE_ATTRIBUTE_LAYER_COLORICON_TEXT = "layer_coloricon_text"
    const val SETTINGS_TYPE_ATTRIBUTE_LAYER_RADIO_BUTTON_LIST = "layer_radio_button_list"
    const val SETTINGS_TYPE_ATTRIBUTE_LAYER_SMALLICON_EMOJI = "layer_smallicon_emoji"
    const val SETTINGS_TYPE_ATTRIBUTE_LAYER_SMALLICON_TEXT = "layer_smallicon_text"
    const val SUPERFICTION_WATCHFACE_CLASSNAME =
        "com.samsung.android.watch.watchface.superfiction.SuperfictionWatchFaceService"
    /**
     * Together these give an editable length range from 1 to 40. A length of 0 falls below the
     * minimum and 41 exceeds the default.
     */
    const val DEFAULT_EDITABLE_MIN_LENGTH = 1
    const val DEFAULT_EDITABLE_LENGTH = 40
    /**
     * Declared as Long -1L, so it compares directly against Long version numbers. A real version
     * would not equal it, assuming versions are non-negative.
     */
    const val UNKNOWN_APP_VERSION: Long = -1L
    /**
     * The class and method names are kept as plain strings. The compiler does not check them
     * against any class, so a mismatch only shows up when the names are used.
     */
    const val WALLPAPER_COLORS_CLASS_NAME = "android.app.SemWallpaperColors"
    const val WALLPAPER_COLORS_FROM_BITMAP_METHOD_NAME = "fromBitmap"
    const val WALLPAPER_COLORS_SEED_COLORS_METHOD_NAME = "getSeedColors"
    const val WALLPAPER_COLORS_COLOR_TABLE_LIST_METHOD_NAME = "getColorTableList"
    /**
     * The two package names differ only by the "my-" segment, so an exact match tells them apart,
     * while a prefix or contains check on the shorter one would also match the longer.
     */
    const val CLOCK_PACKAGE_NAME_DIGITAL_MYPHOTO = "com.samsung.watch-face-editor-digital-my-photo"
    const val CLOCK_PACKAGE_NAME_SHUFFLE = "com.samsung.watchface-common-shuffle"
    const val IMAGE_CLIPPER_AVAILABLE = "image_clipper_available"
    const val CLOCK_PACKAGE_NAME_DIGITAL_PHOTO = "com.samsung.watch-face-editor-digital-photo"

    const val THIRD_WATCHFACE_STORE_URL="https://play.google.com/store/apps/details" + "?id="

    const val WATCHFACE_SREE_PACKAGE = "com.samsung.sree"
    const val WATCHFACE_SREE_IS_UNINSTALLED_STATUS = "watchface_global_is_uninstalled"

    const val WATCHFACE_BT_TRANSFER_READY_RESPONSE =
        "watchface_bt_transfer_ready_response"
    const val WATCHFACE_SENDING_FEATURE_REQUEST =
        "watchface_feature_request"
    const val WATCHFACE_SENDING_FEATURE_RESPONSE =
        "watchface_feature_response"
    const val WATCHFACE_CUSTOMIZABLE_DATA_REQUEST =
        "watchface_customizable_data_request"
    const val WATCHFACE_CUSTOMIZABLE_DATA_RESPONSE =
        "watchface_customizable_data_response"
    const val WATCHFACE_SOCKET_CONNECT_FAILED =
        "watchface_socket_connect_failed"
    const val WF_FAVORITE_FILE_REQUEST = "watchface_favorite_file_request"
    const val WF_FAVORITE_FILE_RESPONSE = "watchface_favorite_file_response"

    const val WATCHFACE_CHANGE_ACTIVE_WATCHFACE =
        "change_active_watchface"
    const val WATCHFACE_RESOURCE_RESTORE_REQUEST =
        "watchface_resource_restore_request"
    const val WATCHFACE_RESOURCE_RESTORE_RESPONSE =
        "watchface_resource_restore_response"

    const val WATCHFACE_RESET_WATCHFACE_REQUEST =
        "watchface_reset_request"
    const val WATCHFACE_RESET_WATCHFACE_RESPONSE =
        "watchface_reset_response"

    const val WATCHFACE_CUSTOMIZED_RESOURCE_SYNC_REQUEST =
        "watchface_customized_resource_sync_request"
    const val WATCHFACE_CUSTOMIZED_RESOURCE_SYNC_RESPONSE =
        "watchface_customized_resource_sync_response"

    const val WATCHFACE_GALLERY_IMAGE_LIST_ADD_REQUEST =
        "watchface_gallery_image_list_add_request"
    const val WATCHFACE_GALLERY_IMAGE_LIST_ADD_RESPONSE =
        "watchface_gallery_image_list_add_response"
    const val WATCHFACE_GALLERY_IMAGE_ADD_CHANNEL_REQUEST =
        "watchface_gallery_image_add_channel_request"
    const val WATCHFACE_GALLERY_IMAGE_ADD_CHANNEL_RESPONSE =
        "watchface_gallery_image_add_channel_response"
    const val WATCHFACE_GALLERY_IMAGE_ADD_REQUEST =
        "watchface_gallery_image_add_request"
    const val WATCHFACE_GALLERY_IMAGE_ADD_RESPONSE =
        "watchface_gallery_image_add_response"
    const val WATCHFACE_GALLERY_IMAGE_DELETE_REQUEST =
        "watchface_gallery_image_del_request"
    const val WATCHFACE_GALLERY_IMAGE_DELETE_RESPONSE =
        "watchface_gallery_image_del_response"
    const val WORKER_NAME_AUTOSYNC = "gallery_autosync"
    const val WATCHFACE_GALLERY_AUTOSYNC_REQ =
        "watchface_gallery_auto_sync_req"


    const val PREFERENCE_CATEGORY = "preference_category"
    const val PREFERENCE_CATEGORY_STUB_DOWNLOAD = "preference_category_stub_download"

    /**
     * The three values on the lines below, "recent", "alphabetic" and "custom", are the choices
     * defined here. Any other stored text matches none of them.
     */
    const val WATCHFACE_ORDER_TYPE_NEW = "WatchFaceOrderType"
    const val WATCHFACE_ORDER_TYPE_NEW_DATA = "preference_setting.order_type_new_data"
    const val WATCHFACE_ORDER_TYPE_NEW_RECENT = "recent"
    const val WATCHFACE_ORDER_TYPE_NEW_ALPHABETIC = "alphabetic"
    const val WATCHFACE_ORDER_TYPE_NEW_CUSTOM = "custom"

    /**
     * This list key extends PREF_WATCHFACE_CONDITIONAL_COMPLICATION with "_list". It is written
     * out as a separate literal, so changing that constant leaves this one unchanged.
     */
    const val PREF_WATCHFACE_CONDITIONAL_COMPLICATION_LIST =
        "watchface_conditional_complication_list"

    /**
     * 0 and -1 are distinct from each other and from SKU_IDLE_FAVORITE_ID, which is 1. -1 also
     * equals NONE_SELECTED, so the two compare equal if mixed.
     */
    const val AVAILAVLE_FAVORITE_ID = 0
    const val UNKNOWN_FAVORITE_ID = -1


}
