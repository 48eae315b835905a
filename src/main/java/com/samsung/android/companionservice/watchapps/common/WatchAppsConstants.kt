/*
 * Gathers the capability id, data paths, message ids, preference keys, file names and numeric
 * limits used by watch apps code. It also declares enums that pair each named case with a fixed
 * int or string value. The string values are matched exactly as written, so renaming a constant is
 * safe but changing its value is not.
 */
package com.samsung.android.companionservice.watchapps.common

class WatchAppsConstants {
    companion object {
        /**
         * The capability id is also the first segment of several of the paths below.
         */
        const val CAPABILITY_ID = "wcs_extension"
        const val DATA_TRANSFER_PATH_WCS_EXT_STATUS = "/wcs_extension/internal/status"
        /**
         * Unlike the data paths, this channel path ends with a slash.
         */
        const val CHANNEL_TRANSFER_PATH_WCS_EXT = "/wcs_extension/internal/channel/packages/"
        const val DATA_TRANSFER_PATH_SUGGESTED_REPLIES = "/w_module_sec_watch_setting/general/input/suggested_replies"
        const val DATA_TRANSFER_PATH_MESSAGE_SUGGESTION = "/w_module_sec_watch_setting/input_settings_restore_req"
        const val DATA_TRANSFER_PATH_SETTINGS_MESSAGE_SUGGESTION = "/w_module_sec_watch_setting/general/input/message_suggestion"
        const val DATA_TRANSFER_PATH_GALAXY_STORE_INSTALL = "/w_apps_galaxy_store/install_res"
        const val DATA_TRANSFER_PATH_APP_DETAIL_INFO = "/w_module_sec_watch_setting/info/application_info"
        const val DATA_TRANSFER_PATH_APP_BACKGROUND_ACTIVITY = "/w_module_sec_watch_setting/info/application_info/background_activity"
        const val DATA_TRANSFER_PATH_PACKAGE_INFO = "/wcs_extension/internal/packages"
        const val DATA_TRANSFER_PATH_APPS_ORDER = "/wcs_extension/sysui/apps"
        const val DATA_TRANSFER_PATH_TEXT_TEMPLATE = "/wcs_extension/internal/text_template"
        // WatchApps
        const val MSG_ID_WAPP_LIST = "wappslist"
        const val MSG_ID_APPS_ICON = "apps_icon"
        const val MSG_ID_APPS_STORAGE = "wappsStorage"
        const val MSG_ID_APP_LAUNCH_BY_PACKAGE = "application_launch_by_package"
        const val MSG_ID_TEXT_TEMPLATE_SYNC = "text_template_sync"
        const val MSG_ID_TEXT_TEMPLATE_UPDATE = "text_template_update"
        const val MSG_ID_STATUS_EXCHANGE = "status_exchange"
        const val MSG_ID_MESSAGE_SUGGESTION = "message_suggestion"
        const val MSG_ID_EMOJI_RESPONSE = "emoji_response"
        const val MSG_ID_EMOJI_TEMPLATE_UPDATE = "emoji_template_update"
        const val MSG_ID_CUSTOM_RESPONSE = "custom_response"
        const val MSG_ID_APPLICATION_LAUNCH = "application_launch"
        const val MSG_ID_APPS_ORDER = "apps_order"
        const val MSG_ID_APPS_SCREEN_SETTINGS = "apps_screen_settings"
        /**
         * The name says DEVICE but the value ends in show_on_phone; any code that uses this name
         * gets this string.
         */
        const val MSG_ID_APPS_SCREEN_SHOW_ON_DEVICE = "apps_screen_show_on_phone"
        const val MSG_ID_FEATURED_APPS = "apps_screen_featured_apps"
        const val MSG_ID_DEFAULT_FOLDER_COLOR_SET = "apps_default_folder_color_set"
        const val MSG_ID_APP_PERMISSION = "appPermission"
        const val MSG_ID_ADD_QUICK_RESPONSE_REQUEST = "add_quick_response_req"
        const val MSG_ID_WATCHFACE_LIST = "watchface_list"
        const val MSG_ID_WATCHFACE_INSTALL = "watchface_install"
        const val MSG_ID_WATCHFACE_UNINSTALL = "watchface_uninstall"
        const val MSG_ID_WATCHFACE_ALL_PERMISSIONS = "watchface_all_permissions"
        const val MSG_ID_APP_CHANGED = "app_changed"
        const val MSG_ID_APP_INSTALL = "apps_install"
        const val MSG_ID_APP_RESTORE = "apps_restore"
        const val MSG_ID_APP_UNINSTALL = "apps_uninstall"
        const val MSG_ID_APP_FORCE_STOP = "app_force_stop"
        const val MSG_ID_APP_ENABLE = "app_enable"
        const val MSG_ID_SHOW_GALAXY_AI_INTRO = "show_galaxy_ai_introduction"
        const val MSG_ID_SUPPORT_SUGGESTED_REPLIES = "support_suggested_replies"
        const val KEY_LAUNCH_GALAXY_AI_INTRO = "KEY_LAUNCH_GALAXY_AI_INTRO"
        const val WATCH_APPS_PACKAGE_NAME_COMPASS = "apps.r.compass"

        /**
         * This is the name of the shared preferences file that holds the watchapp preference keys
         * below.
         */
        const val WATCH_APPS_SHARED_PREFERENCE_FILE_NAME =
            "com.samsung.android.companionservice.watchapps.SHARED_PREF_FILE"

        const val WATCHAPP_PREFERENCE_SETTING = "watchapp_preference_setting"
        const val WATCHAPP_PREFERENCE_LAYOUTTYPE = "watchapp_preference_layouttype"
        const val WATCHAPP_PREFERENCE_ORDERTYPE = "watchapp_preference_ordertype"
        /**
         * The apps screen version is 1 when none is given.
         */
        const val DEFAULT_APPS_SCREEN_VERSION = 1
        /**
         * This key has the same string as KEY_FOLDER_APPS_SCREEN_VERSION_INFO, so both constants
         * read and write one entry.
         */
        const val KEY_APP_SCREEN_VERSION = "appsScreenVersion"
        const val KEY_WATCH_APPS_REQUEST = "request"
        const val KEY_WATCH_APPS_RESPONSE = "response"
        const val KEY_WATCH_APPS_ACTION = "action"
        const val KEY_WATCH_APPS_FROM = "from"
        const val KEY_WATCH_APPS_PACKAGE_ID = "package_id"
        const val KEY_WATCH_APPS_BACKGROUND_ACTIVITY_INFO = "background_activity_info"
        /**
         * This key has the same string as KEY_QUICK_RESPONSE_BOOLEAN_IS_CHECKED.
         */
        const val KEY_WATCH_APPS_BOOLEAN_IS_CHECKED = "booleanIsChecked"
        const val KEY_QUICK_RESPONSE_BOOLEAN_IS_CHECKED = "booleanIsChecked"
        const val KEY_WATCH_APPS_BATTERY_INFO = "battery_info"
        const val KEY_WATCH_APPS_MEMORY_INFO = "memory_info"
        const val KEY_WATCH_APPS_STORAGE_INFO = "storage_info"
        const val VALUE_WATCH_APPS_FROM_PHONE = "phone"
        const val KEY_FOLDER_APPS_SCREEN_VERSION_INFO = "appsScreenVersion"
        const val DEVICE_ID = "deviceId"

        /**
         * Quick responses are capped at 30 items.
         */
        const val QUICK_RESPONSE_MAXIMUM_ITEM = 30

        const val CLASS_NAME_RECENT_APPS = "com.samsung.android.apps.wearable.recent.RecentActivityAlias"
        const val WATCH_APPS_ICON_FILE_NAME = "WatchAppIcons"
        const val APPS_ORDER_FILE_NAME = "WatchApps_AppsOrder.txt"
        const val APPS_ORDER_BR_FILE_NAME = "watch_apps_screen.json"
        const val APPS_LIST_FILE_NAME = "WatchApps_AppsList.txt"
        const val APPS_FOLDER_ORDER_FILE_NAME = "WatchApps_FolderAppsOrder.txt"
        /**
         * The throttle time is in milliseconds: 20000 is 20 seconds.
         */
        const val DEFAULT_MESSAGE_SENDING_THROTTLE_TIME: Long = 20000
        /**
         * -1 marks the lack of a valid resource id.
         */
        const val INVALID_RESOURCE_ID = -1
        const val MAIN_INFO_ACTIVITY_NAME =
            "com.samsung.android.waterplugin.maininfo.MainInfoActivity"
        const val ONE_SECOND_IN_MILLIS = 1000L
        const val DEVICE_TYPE_MOBILE = "mobile"
    }

    /**
     * Sync timeouts are in milliseconds: DEFAULT is 15 seconds and MAX is 60 seconds.
     */
    enum class WatchAppsSyncTimeOut(val value: Long) {
        DEFAULT(15000), MAX(60000);
    }

    /**
     * The values run from 0 to 4 in declaration order, so each value currently equals its ordinal.
     * Reordering the cases changes the ordinal but not the value.
     */
    enum class EventId(val value: Int) {
        WATCH_APP_EVENTS(0),
        WATCH_APP_INFO_CHANGED_EVENT(1),
        WATCH_APP_FINISH_APP_UPDATE_INFO_EVENT(2),
        WATCH_APP_PERMISSION_INFO_EVENT(3),
        WATCHFACE_EVENTS(4)
    }

    /**
     * Event types are numbered 0 to 16 in declaration order. The value field, not the ordinal,
     * carries the number.
     */
    enum class IWatchAppsEventType(val value: Int) {
        APPS_LIST_UPDATED(0),
        ALL_APPS_ICON_UPDATED(1),
        SINGLE_APP_ICON_UPDATED(2),
        APP_INSTALLED(3),
        APP_UNINSTALLED(4),
        APP_CHANGED(5),
        APPS_ORDER_CHANGED(6),
        APP_INFO_RECEIVED(7),
        APP_LAUNCH_RESPONSE_RECEIVED(8),
        APP_ENABLE_STATUS_RECEIVED(9),
        APP_FORCE_STOP_RESPONSE_RECEIVED(10),
        PERMISSION_INFO_RECEIVED(11),
        QUICK_RESPONSE_SETTINGS_RECEIVED(12),
        WIDGET_LAUNCH_RESPONSE_RECEIVED(13),
        APP_STORAGE_LIST_RECEIVED(14),
        APPS_SCREEN_SETTINGS_CHANGED(15),
        APPS_SCREEN_FEATURED_APP_RECEIVED(16)
    }

    enum class WatchAppsCategory(val value: Int) {
        APPS(0),
        WATCHFACE(1)
    }

    /**
     * These cases have no explicit value, so only their names and declaration order identify them.
     */
    enum class WatchAppsSyncResult {
        SYNC_TIMEOUT,
        FAILED,
        APPS_LIST_ONLY,
        APPS_WITH_ICON_ONLY,
        SUCCESS,
    }

    /**
     * Message types map to ints 0 to 4.
     */
    enum class MessageType(val value: Int) {
        GET(0),
        SET(1),
        EXCHANGE(2),
        RESP(3),
        NOTI(4)
    }

    /**
     * These are the JSON key names: message id, message type, data and package name.
     */
    enum class WearableMessageJsonKeys(val value: String) {
        MSG_ID("msgId"),
        MSG_TYPE("msgType"),
        DATA("data"),
        PACKAGE_NAME("packageName")
    }

    /**
     * Success is 0 and failure is -1.
     */
    enum class WearableResponseResultCode(val value: Int) {
        SUCCESS(0), FAIL(-1);
    }

    /**
     * DEFAULT is 0 and each failure reason is a negative code.
     */
    enum class WearableResponseReasonCode(val value: Int) {
        DEFAULT(0),
        OPERATION_NOT_SUPPORTED(-1), OPERATION_UNAVAILABLE(-2);
    }

    /**
     * Reconnection types map to ints 0 to 3.
     */
    enum class ReconnectionType(val value: Int) {
        OOBE(0),
        FOTA(1),
        RECONNECTION(2),
        REBOOT(3);
    }

    /**
     * NOT_IN_USE comes first with -1, so value and ordinal differ. For example, APPS_LIST has
     * value 0 but ordinal 1, so always read the value field.
     */
    enum class WatchAppsMessageThrottleId(val value: Int) {
        NOT_IN_USE(-1),
        APPS_LIST(0),
        APPS_ICON(1),
        WATCHFACE_LIST(2)
    }

    /**
     * Each case holds a full watch package name as its value.
     */
    enum class WatchAppsPackageName(val value: String) {
        ALARM("com.samsung.android.watch.alarm"),
        BIXBY("com.samsung.android.bixby.agent"),
        CALENDAR("com.samsung.android.calendar"),
        CAMERA_CONTROLLER("com.samsung.android.watch.cameracontroller"),
        COMPASS("com.samsung.android.watch.compass"),
        CONTACTS("com.samsung.android.app.contacts"),
        GALLERY("com.samsung.android.gallery.watch"),
        HEALTH("com.samsung.android.wear.shealth"),
        MEDIA_CONTROLLER("com.samsung.android.mediacontroller"),
        MESSAGES("com.samsung.android.messaging"),
        MUSIC("com.samsung.android.wearable.music"),
        PHONE("com.samsung.android.dialer"),
        REMINDER("com.samsung.android.app.reminder"),
        SAMSUNG_HEALTH_MONITOR("com.samsung.android.shealthmonitor"),
        SMARTTHINGS("com.samsung.android.oneconnect"),
        STOPWATCH("com.samsung.android.watch.stopwatch"),
        STORE("com.sec.android.app.samsungapps"),
        TIMER("com.samsung.android.watch.timer"),
        VOICE_RECORDER("com.samsung.android.wear.voicerecorder"),
        WEATHER("com.samsung.android.watch.weather"),
        CUSTOMIZATION_SERVICE("com.samsung.android.watch.runestone.app"),
        FIND_MY_MOBILE("com.samsung.android.watch.stf"),
        SAMSUNG_FIND("com.samsung.android.app.find"),
        SMART_SWITCH("com.sec.android.easyMover");
    }

    /**
     * These cases carry no value field, so only their names and declaration order identify them.
     */
    enum class QuickMessageType {
        QUICK_MESSAGE,
        CALL_DECLINE
    }

    /**
     * Colors are 0xAARRGGBB ints with full alpha. Each hex literal is larger than Int allows, so
     * toInt wraps it to a negative int. For example, 0xFFCCCCCC is 4291611852, which becomes
     * -3355444. COLOR_DEFAULT is declared third, so it sits between COLOR_1 and COLOR_2 in entry
     * order.
     */
    enum class WatchAppsFolderColorSet(val value: Int) {
        COLOR_0(0xFFCCCCCC.toInt()),
        COLOR_1(0xFFAACEEE.toInt()),
        COLOR_DEFAULT(0xFF393939.toInt()),
        COLOR_2(0xFF99DDC8.toInt()),
        COLOR_3(0xFFEEC897.toInt()),
        COLOR_4(0xFFF2E1AB.toInt()),
    }
}
