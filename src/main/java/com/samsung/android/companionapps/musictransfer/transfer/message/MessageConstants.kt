/*
 * Shared values for the transfer messages: channel paths, integer codes for message type, result
 * and reason, string message ids, and codes for the auto-transfer setting and add-track results.
 * The integer codes line up with the msgType, result and reason fields of BaseMessage and
 * ReceiveMessage, so changing a number changes what those fields mean.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

const val MESSAGE_PATH = "/w_apps_music_transfer"
/**
 * Both channel paths are built from MESSAGE_PATH, so changing it moves both of them; they add
 * "/message" and "/path" to it.
 */
const val CHANNEL_MESSAGE_PATH = "${MESSAGE_PATH}/message"
const val CHANNEL_FILE_PATH = "${MESSAGE_PATH}/path"

// msgType
const val MSG_TYPE_GET = 0
const val MSG_TYPE_SET = 1
const val MSG_TYPE_EXCHANGE = 2
const val MSG_TYPE_RESPONSE = 3
const val MSG_TYPE_NOTI = 4
const val MSG_TYPE_REQUEST_BACKUP = 5
const val MSG_TYPE_RESPONSE_BACKUP_DONE = 6
const val MSG_TYPE_REQUEST_RESTORE = 7
const val MSG_TYPE_RESPONSE_RESTORE_DONE = 8

// result
const val MSG_RESULT_SUCCESS = 1
/**
 * Failure is -1, not 0, so a result of 0 matches neither constant.
 */
const val MSG_RESULT_FAILED = -1

// reason
const val MSG_REASON_NO_REASON = 0
const val MSG_REASON_USER_CANCEL = 1
const val MSG_REASON_LOW_BATTERY = 2
const val MSG_REASON_NO_SPACE = 3
const val MSG_REASON_COOL_DOWN = 4
const val MSG_REASON_DATA_LEAK = 5
const val MSG_REASON_NO_PERMISSION = 6
const val MSG_REASON_POWER_SAVING_MODE = 7

// msgId
const val MSG_ID_AUTO_TRANSFER = "auto_transfer"
const val MSG_ID_MANUAL_TRANSFER = "manual_transfer"
const val MSG_ID_SYNC_WATCH_DATA = "syncData"
const val MSG_ID_SYNC_SYNC_THUMBNAILS = "sync_thumbnails"
const val MSG_ID_BACKUP = "request_backup"
const val MSG_ID_RESTORE = "request_restore"
const val MSG_ID_AVAILABLE_SPACE = "available_space"
const val MSG_ID_TRANSFER_FINISHED = "transfer_finished"
const val MSG_ID_VERSION = "transfer_version"
const val MSG_ID_OPEN_ADD_TRACK = "open_add_tracks"
const val MSG_ID_SETTING = "transfer_setting"
const val MSG_ID_EXECUTE_OPERATION = "execute_operation"
const val MSG_ID_WIFI_TRANSFER_TRACK_INFO = "wifi_transfer_track_info"
const val MSG_ID_WIFI_TRANSFER_TRACK_FINISHED = "wifi_transfer_track_finished"
const val MSG_ID_LOCATION_ENABLED = "location_enabled"

// Auto transfer setting
const val SETTING_VALUE_AUTO_OFF = 0
const val SETTING_VALUE_AUTO_ON = 1

// Result of adding tracks
const val ADD_TRACK_RESULT_SUCCESS = 0
/**
 * The add-track codes use 0 for success, the reverse of MSG_RESULT_SUCCESS (1), so don't check one
 * set against the other.
 */
const val ADD_TRACK_RESULT_FAIL = 1

const val RECEIVED_CHANNEL_MESSAGE_TIMEOUT = 10_000L
