/*
 * Defines message path strings, each built at compile time by joining one of two prefixes to a
 * fixed suffix. Every SendMessageType constant begins with PATH_PREFIX_PHONE and every
 * ReceiveMessageType constant begins with PATH_PREFIX_WATCH, so the first path segment alone tells
 * the two sets apart. The constants sit in companion objects, so they are read as, for example,
 * VoiceRecorderSync.SendMessageType.CONNECT_SUCCESS without creating any instance.
 */
package com.samsung.android.companionapps.voicerecorder.constant

class VoiceRecorderSync {
    /**
     * Both prefixes start and end with a slash, so appending a bare suffix gives a complete path
     * with no separator to add.
     */
    class PathPrefix {
        companion object {
            const val PATH_PREFIX_PHONE = "/c_voicerecorder/"
            const val PATH_PREFIX_WATCH = "/w_voicerecorder/"
        }
    }

    /**
     * Example: CONNECT_SUCCESS evaluates to "/c_voicerecorder/connect_success".
     */
    class SendMessageType {
        companion object {
            const val CONNECT_SUCCESS = PathPrefix.PATH_PREFIX_PHONE + "connect_success"
            const val CONNECTION_CHANGE = PathPrefix.PATH_PREFIX_PHONE + "connection_change"
            const val PLUGIN_INFO = PathPrefix.PATH_PREFIX_PHONE + "plugin_info"
            /**
             * Suffixes do not always match constant names (AUTO_TRANSFER_OFF ends in "auto_off",
             * READY_TO_RECEIVE_FILE in "ready_receive"), so any code comparing paths must use
             * these string values, not the names.
             */
            const val AUTO_TRANSFER_OFF = PathPrefix.PATH_PREFIX_PHONE + "auto_off"
            const val AUTO_TRANSFER_ALWAYS = PathPrefix.PATH_PREFIX_PHONE + "auto_always"
            const val AUTO_TRANSFER_ONLY_CHARGING = PathPrefix.PATH_PREFIX_PHONE + "auto_only_charging"
            const val CANCEL_TRANSFER = PathPrefix.PATH_PREFIX_PHONE + "cancel_transfer"

            const val GRANT_STORAGE_PERMISSION = PathPrefix.PATH_PREFIX_PHONE + "grant_storage_permission"
            const val DENY_STORAGE_PERMISSION = PathPrefix.PATH_PREFIX_PHONE + "deny_storage_permission"
            const val PHONE_WIFI_P2P_AVAILABLE = PathPrefix.PATH_PREFIX_PHONE + "phone_wifi_p2p_available"
            const val PHONE_WIFI_P2P_NOT_AVAILABLE = PathPrefix.PATH_PREFIX_PHONE + "phone_wifi_p2p_not_available"
            const val READY_TO_RECEIVE_FILE = PathPrefix.PATH_PREFIX_PHONE + "ready_receive"
            const val NOT_READY_TO_RECEIVE_FILE = PathPrefix.PATH_PREFIX_PHONE + "not_ready_receive"
            const val RECEIVE_FILE_COMPLETED = PathPrefix.PATH_PREFIX_PHONE + "receive_file_completed"
            const val TRANSFER_NOW = PathPrefix.PATH_PREFIX_PHONE + "transfer_now"
            const val RECEIVE_ALL_FILE_COMPLETED = PathPrefix.PATH_PREFIX_PHONE + "receive_all_file_completed"
            const val MANUAL_SYNC_CHECK_LIST_FILE_RESULT = PathPrefix.PATH_PREFIX_PHONE + "manual_sync_check_list_file_result"
            const val CHECK_LOCATION_PERMISSION_ON_PHONE_RESULT = PathPrefix.PATH_PREFIX_PHONE + "check_location_permission_on_phone_result"
            const val GET_VR_WATCH_INFO = PathPrefix.PATH_PREFIX_PHONE + "get_vr_watch_info"
        }
    }

    /**
     * Example: VR_WATCH_INFO evaluates to "/w_voicerecorder/vr_watch_info".
     */
    class ReceiveMessageType {
        companion object {
            const val VR_WATCH_INFO = PathPrefix.PATH_PREFIX_WATCH + "vr_watch_info"
            const val GET_PLUGIN_INFO = PathPrefix.PATH_PREFIX_WATCH + "get_plugin_info"
            const val FILE_NAME_TRANSFER = PathPrefix.PATH_PREFIX_WATCH + "file_name_transfer"
            const val FILE_TRANSFER = PathPrefix.PATH_PREFIX_WATCH + "file_transfer"
            const val PAIR_TIMEOUT = PathPrefix.PATH_PREFIX_WATCH + "pair_timeout"
            const val RETRY_CONNECT = PathPrefix.PATH_PREFIX_WATCH + "retry_connect"
            /**
             * NO_FILE_TRANSFER is "/w_voicerecorder/no_file", and ALL_FILES_ALREADY_COPIED below
             * uses the suffix "all_file_already_copied", with singular "file".
             */
            const val NO_FILE_TRANSFER = PathPrefix.PATH_PREFIX_WATCH + "no_file"
            const val ALL_FILES_ALREADY_COPIED = PathPrefix.PATH_PREFIX_WATCH + "all_file_already_copied"
            const val GET_TRANSFER_SETTING = PathPrefix.PATH_PREFIX_WATCH + "get_setting"
            const val CHANGE_AUTO_SYNC_SETTING_TO_OFF = PathPrefix.PATH_PREFIX_WATCH + "change_auto_sync_setting_to_off"
            const val SOCKET_EXCEPTION = PathPrefix.PATH_PREFIX_WATCH + "socket_exception"
            const val LOW_BATTERY = PathPrefix.PATH_PREFIX_WATCH + "low_battery"
            const val OPEN_PRIVACY_LINK = PathPrefix.PATH_PREFIX_WATCH + "open_privacy"
            const val WATCH_WIFI_P2P_AVAILABLE = PathPrefix.PATH_PREFIX_WATCH + "watch_wifi_p2p_available"
            const val FILE_SIZE_TRANSFER = PathPrefix.PATH_PREFIX_WATCH + "file_size"
            /**
             * The value is split across lines only for length; it is still one compile-time
             * concatenation.
             */
            const val SHOW_REQUEST_STORAGE_PERMISSION_DIALOG_ON_PHONE =
                PathPrefix.PATH_PREFIX_WATCH + "request_show_permission_dialog"
            const val MANUAL_SYNC_LIST_FILE = PathPrefix.PATH_PREFIX_WATCH + "manual_sync_list_file"
            /**
             * Although its name pairs with
             * SendMessageType.CHECK_LOCATION_PERMISSION_ON_PHONE_RESULT, the two paths differ in
             * both prefix and suffix ("request_check_location_permission_on_phone" versus
             * "check_location_permission_on_phone_result").
             */
            const val CHECK_LOCATION_PERMISSION_ON_PHONE = PathPrefix.PATH_PREFIX_WATCH + "request_check_location_permission_on_phone"
            const val SHOW_REQUEST_LOCATION_PERMISSION_DIALOG_ON_PHONE =
                PathPrefix.PATH_PREFIX_WATCH + "request_show_location_permission_dialog"
            const val NOTICE_NOT_SAMSUNG_M4A_FILE_FORMAT =
                PathPrefix.PATH_PREFIX_WATCH + "notice_not_samsung_m4a_file_format"
        }
    }
}
