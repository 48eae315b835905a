/*
 * Holds the names and values shared by the playlist backup and restore broadcasts: intent actions,
 * extra keys and their integer values, temporary directory and file names, a preference name and
 * auto-sync preference keys. The receiver matches incoming action strings and reads extras through
 * these keys, so changing any value breaks matching with whatever sends or reads the same strings.
 * All values are compile-time constants in a companion object, so they are used as
 * SmartSwitchConstant.NAME without an instance.
 */
package com.samsung.android.companionapps.musictransfer.smartswitch

class SmartSwitchConstant {
    companion object {

        const val PLAYLIST_BACKUP_TEMP_DIR = "playlistTempBackup"
        const val PLAYLIST_RESTORE_TEMP_DIR = "playlistTempRestore"
        const val PLAYLIST_BACKUP_PHONE_DATA_FILE_NAME = "playlist_backup_preference_file";
        const val PLAYLIST_BACKUP_WATCH_DATA_FILE_NAME = "playlist_backup_watch_data_file";
        const val PLAYLIST_BACKUP_WATCH_DATA_STAND_ALONE_FILE_NAME =
            "playlist_backup_watch_data_stand_alone_file"

        //common
        const val PLAYLIST_PREFERENCE = "com.samsung.android.companionapps.musictransfer"

        const val ACCESS_WEAR_PROVIDER_PERMISSION =
            "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"

        //smart switch action
        const val REQUEST_BACKUP_ACTION = "com.samsung.android.intent.action.REQUEST_BACKUP_PLAYLIST_FOR_WATCH"
        const val REQUEST_RESTORE_ACTION = "com.samsung.android.intent.action.REQUEST_RESTORE_PLAYLIST_FOR_WATCH"
        const val REQUEST_RESTORE_STAND_ALONE_ACTION = "com.samsung.android.intent.action.REQUEST_RESTORE_PLAYLIST_STAND_ALONE"
        /**
         * The receiver does not match either response action, so a broadcast with one of them does
         * no work there.
         */
        const val RESPONSE_BACKUP_ACTION = "com.samsung.android.intent.action.RESPONSE_BACKUP_PLAYLIST_FOR_WATCH"
        const val RESPONSE_RESTORE_ACTION = "com.samsung.android.intent.action.RESPONSE_RESTORE_PLAYLIST_FOR_WATCH"
        //action name
        const val TAG_ACTION = "ACTION"
        /**
         * These are values of the ACTION extra; ACTION_UNKNOWN is the default the receiver uses
         * when that extra is absent.
         */
        const val START_BACKUP = 0
        const val CANCEL_BACKUP = 2
        const val ACTION_UNKNOWN = -1

        const val TAG_SOURCE = "SOURCE"
        const val TAG_SECURITY_LEVEL = "SECURITY_LEVEL"
        const val SECURITY_LEVEL_HIGH = 1
        /**
         * The receiver also falls back to 0 when SECURITY_LEVEL is missing, so an absent level is
         * treated the same as this one.
         */
        const val SECURITY_LEVEL_LOW = 0   // default

        const val TAG_REQ_SIZE = "REQ_SIZE"

        //backup path
        const val TAG_SAVE_PATH = "SAVE_PATH"
        const val TAG_RESULT = "RESULT"
        //error code
        const val TAG_ERR_CODE = "ERR_CODE"
        const val TAG_SESSION_KEY = "SESSION_KEY"
        const val TAG_EXPORT_SESSION_TIME = "EXPORT_SESSION_TIME"
        const val TAG_WATCH_ID = "WATCH_DEVICE_ID"


        //reply
        const val RESULT_SUCCESS = 0
        const val RESULT_FAIL = 1

        /**
         * ERROR_CODE_UNKNOWN and ERROR_CODE_INVALID_DATA are values for the ERR_CODE extra.
         */
        const val ERROR_CODE_UNKNOWN = 1
        const val ERROR_CODE_INVALID_DATA = 3

        //auto sync
        const val KEY_AUTO_SYNC_ENABLED = "music_auto_transfer_enabled"
        /**
         * The playlist and track count keys hold sizes, separate from the enable flag above.
         */
        const val KEY_AUTO_PLAYLIST_COUNT = "music_auto_transfer_playlists_size"
        const val KEY_AUTO_PLAYLIST_IDS = "music_auto_transfer_playlists_ids_"
        const val KEY_AUTO_TRACK_COUNT = "music_auto_transfer_track_size"
    }
}
