/*
 * Constants for the music-setting backup, restore and messaging code: message paths and IDs,
 * backup and restore action, security, result and error codes, broadcast action strings, storage
 * names, a read timeout, node capability names, and message type, result and reason codes. Four
 * annotation classes at the end give lint the allowed values for message ID, type, result and
 * reason parameters. A parameter annotated with one of them is checked only against that
 * annotation's list.
 */
package com.samsung.android.companionapps.musicsettings.common

import androidx.annotation.IntDef
import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object BackupConstant {
    /**
     * Written as a literal, not built from MSG_PATH, so a change to MSG_PATH does not reach this
     * path.
     */
    const val CHANNEL_MSG_PATH = "/w_apps_music_setting/message/"

    const val MSG_PATH = "/w_apps_music_setting/"
    const val MSG_ID_START = "start"
    const val MSG_ID_ITEM = "item"
    const val MSG_ID_DATA = "data"
    const val MSG_ID_BACKUP = "backup"
    const val MSG_ID_RESTORE = "restore"
    const val MSG_ID_SYNC = "sync"
    const val MSG_ID_SYNC_ITEM = "sync_item"
    /**
     * Built from MSG_PATH by a string template, so it reads "/w_apps_music_setting/debug/printall"
     * and follows any change to MSG_PATH.
     */
    const val MSG_PATH_DEBUG_PRINT_ALL = "${MSG_PATH}debug/printall"
    const val MSG_ID_DEBUG = "debug"

    // for BNR
    const val MSG_ID_BACKUP_START = "backup_start"
    const val MSG_ID_BACKUP_DATA = "backup_data"
    const val MSG_ID_RESTORE_START = "restore_start"
    const val MSG_ID_RESTORE_DATA = "restore_data"

    /**
     * Backup start and restore start are both 0, so the action value alone cannot tell a backup
     * request from a restore request. Cancel is 2, and 1 is not defined here.
     */
    const val BNR_ACTION_BACKUP_START = 0
    const val BNR_ACTION_BACKUP_CANCEL = 2
    const val BNR_ACTION_RESTORE_START = 0
    // @BNR_SECURITY_LEVEL
    const val BNR_SECURITY_LEVEL_NONE = -1
    // @BNR_SECURITY_LEVEL
    const val BNR_SECURITY_LEVEL_SHA256 = 0
    // @BNR_SECURITY_LEVEL
    const val BNR_SECURITY_LEVEL_PBKDF2 = 1
    // backup result code
    const val BNR_RESULT_OK = 0
    const val BNR_RESULT_FAIL = 1
    // operation error code
    const val BNR_ERR_CODE_SUCCESS = 0
    /**
     * Error codes run from 0, meaning success, to 4. They are separate from the BNR_RESULT pair
     * above, where 1 means fail, so 1 here is the unknown error.
     */
    const val BNR_ERR_CODE_UNKNOWN = 1
    const val BNR_ERR_CODE_STORAGE_FULL = 2
    const val BNR_ERR_CODE_INVALID_DATA = 3
    const val BNR_ERR_CODE_PERMISSION_FAIL = 4
    // permission for receiver
    const val BNR_RSP_PERMISSION = "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"

    /**
     * Request and response action strings come in pairs: backup for the watch, restore for the
     * watch, and a stand-alone restore.
     */
    const val REQUEST_BACKUP_MUSIC_SETTING = "com.samsung.android.intent.action.REQUEST_BACKUP_MUSIC_SETTING_FOR_WATCH"
    const val REQUEST_RESTORE_MUSIC_SETTING = "com.samsung.android.intent.action.REQUEST_RESTORE_MUSIC_SETTING_FOR_WATCH"
    const val RESPONSE_BACKUP_MUSIC_SETTING = "com.samsung.android.intent.action.RESPONSE_BACKUP_MUSIC_SETTING_FOR_WATCH"
    const val RESPONSE_RESTORE_MUSIC_SETTING = "com.samsung.android.intent.action.RESPONSE_RESTORE_MUSIC_SETTING_FOR_WATCH"
    const val REQUEST_RESTORE_MUSIC_SETTING_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_RESTORE_MUSIC_SETTING_STAND_ALONE"
    const val RESPONSE_RESTORE_MUSIC_SETTING_STAND_ALONE = "com.samsung.android.intent.action.RESPONSE_RESTORE_MUSIC_SETTING_STAND_ALONE"

    const val ROOT_DIR = "MusicSetting"
    const val BACKUP_DIR = "Backup"
    const val RESTORE_DIR = "Restore"
    const val MUSIC_SETTING_BACKUP_NAME = "musicsetting"

    const val READ_TIMEOUT = 30000L

    /**
     * The phone capability name matches MSG_PATH without its slashes. The watch name adds only the
     * "_watch" suffix.
     */
    const val MUSIC_SETTING_PHONE_CAPABILITY_NAME = "w_apps_music_setting"
    const val MUSIC_SETTING_WATCH_CAPABILITY_NAME = "w_apps_music_setting_watch"

    const val MSG_TYPE_GET = 0
    const val MSG_TYPE_SET = 1
    const val MSG_TYPE_EXCHANGE = 2
    const val MSG_TYPE_RESPONSE = 3
    const val MSG_TYPE_NOTI = 4

    /**
     * The result set skips 0, so an int left at its default of 0 matches neither failure (-1) nor
     * success (1).
     */
    const val MSG_RESULT_FAILED = -1
    const val MSG_RESULT_SUCCESS = 1

    /**
     * Reason 0 means no reason. Codes 1 to 7 are specific causes, and MsgReason lists all eight.
     */
    const val MSG_REASON_NO_REASON = 0
    const val MSG_REASON_USER_CANCEL = 1
    const val MSG_REASON_LOW_BATTERY = 2
    const val MSG_REASON_NO_SPACE = 3
    const val MSG_REASON_COOL_DOWN = 4
    const val MSG_REASON_DATA_LEAK = 5
    const val MSG_REASON_NO_PERMISSION = 6
    const val MSG_REASON_POWER_SAVING = 7

    /**
     * RUNTIME retention keeps these annotations in the class files, where reflection can read
     * them, as well as giving lint its value check.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
        MSG_ID_START,
        MSG_ID_ITEM,
        MSG_ID_DATA,
        MSG_ID_BACKUP,
        MSG_ID_RESTORE,
        MSG_ID_DEBUG,
    )
    /**
     * MsgId lists six IDs. The sync IDs and the four backup/restore start and data IDs are not in
     * it, so lint flags them where a MsgId parameter is expected.
     */
    annotation class MsgId

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        MSG_TYPE_GET,
        MSG_TYPE_SET,
        MSG_TYPE_EXCHANGE,
        MSG_TYPE_RESPONSE,
        MSG_TYPE_NOTI
    )
    annotation class MsgType

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        MSG_RESULT_FAILED,
        MSG_RESULT_SUCCESS
    )
    annotation class MsgResult

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        MSG_REASON_NO_REASON,
        MSG_REASON_USER_CANCEL,
        MSG_REASON_LOW_BATTERY,
        MSG_REASON_NO_SPACE,
        MSG_REASON_COOL_DOWN,
        MSG_REASON_DATA_LEAK,
        MSG_REASON_NO_PERMISSION,
        MSG_REASON_POWER_SAVING
    )
    annotation class MsgReason
}
