/*
 * Defines the shared constants for backing up and restoring gallery settings: result, action and
 * error codes, string tags, security levels, a permission name, paired request/response action
 * strings, setting keys, and temporary directory and file names. Because the codes are plain Ints,
 * values repeat across groups, so a code only has meaning next to the tag it is stored under.
 */
package com.samsung.android.companionapps.gallery.smartswitch

class BackupRestoreConstant {
    /**
     * Members are `const val` in a companion object, so they are compile-time constants referenced
     * as `BackupRestoreConstant.NAME`.
     */
    companion object {
        const val RESULT_SUCCESS = 0
        const val RESULT_FAIL = 1
        /**
         * The action codes are 0 and 2, and 1 is unassigned. START_BACKUP has the same value as
         * RESULT_SUCCESS and SECURITY_LEVEL_LOW.
         */
        const val START_BACKUP = 0
        const val CANCEL_BACKUP = 2

        /**
         * -1 lies outside the defined action codes 0 and 2.
         */
        const val ACTION_UNKNOWN = -1
        const val ERROR_CODE_UNKNOWN = 1
        const val ERROR_CODE_INVALID_DATA = 3

        const val TAG_ACTION = "ACTION"
        const val TAG_ERR_CODE = "ERR_CODE"
        const val TAG_REQ_SIZE = "REQ_SIZE"
        const val TAG_EXPORT_SESSION_TIME = "EXPORT_SESSION_TIME"
        const val TAG_RESULT = "RESULT"
        const val TAG_WATCH_ID = "WATCH_DEVICE_ID"
        const val TAG_SOURCE = "SOURCE"
        const val TAG_SECURITY_LEVEL = "SECURITY_LEVEL"
        const val TAG_SAVE_PATH = "SAVE_PATH"
        const val TAG_SESSION_KEY = "SESSION_KEY"

        const val SECURITY_LEVEL_LOW = 0
        const val SECURITY_LEVEL_HIGH = 1

        const val ACCESS_WEAR_PROVIDER_PERMISSION =
            "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"

        /**
         * Each request action has a matching response action. The watch flow has both backup and
         * restore, while stand-alone has only restore.
         */
        const val REQUEST_BACKUP_ACTION_FOR_WATCH =
            "com.samsung.android.intent.action.REQUEST_BACKUP_GALLERY_SETTING_FOR_WATCH"
        const val RESPONSE_BACKUP_ACTION_FOR_WATCH =
            "com.samsung.android.intent.action.RESPONSE_BACKUP_GALLERY_SETTING_FOR_WATCH"
        const val REQUEST_RESTORE_ACTION_FOR_WATCH =
            "com.samsung.android.intent.action.REQUEST_RESTORE_GALLERY_SETTING_FOR_WATCH"
        const val RESPONSE_RESTORE_ACTION_FOR_WATCH =
            "com.samsung.android.intent.action.RESPONSE_RESTORE_GALLERY_SETTING_FOR_WATCH"
        const val REQUEST_RESTORE_ACTION_STAND_ALONE =
            "com.samsung.android.intent.action.REQUEST_RESTORE_GALLERY_SETTING_STAND_ALONE"
        const val RESPONSE_RESTORE_ACTION_STAND_ALONE =
            "com.samsung.android.intent.action.RESPONSE_RESTORE_GALLERY_SETTING_STAND_ALONE"

        // Gallery Setting Keys
        const val KEY_GALLERY_ALBUM_AUTO_SYNC_ENABLED = "AlbumAutoSync OnOff"
        /**
         * These keys contain spaces and must be matched character for character.
         */
        const val KEY_GALLERY_STORY_AUTO_SYNC_ENABLED = "StoryAutoSync OnOff"
        const val KEY_GALLERY_STORY_MANUAL_SYNC_ENABLED = "StoryManualSync OnOff"

        const val KEY_FIRST_AFTER_SMART_SWITCH = "First After Smart Switch"

        const val KEY_IS_WATCH_SUPPORT_STORY_CONCEPT = "Watch Support Story Concept"
        const val KEY_IS_PROCESSING_STORY_MANUAL_SYNC = "Processing StoryManualSync OnOff"

        /**
         * Backup and restore use separate temporary directories, and phone and watch data use
         * separate file names.
         */
        const val GALLERY_BACKUP_TEMP_DIR = "galleryTempBackup"
        const val GALLERY_RESTORE_TEMP_DIR = "galleryTempRestore"
        const val GALLERY_BACKUP_PHONE_DATA_FILE_NAME = "gallery_backup_preference_file"
        const val GALLERY_BACKUP_WATCH_DATA_FILE_NAME = "gallery_backup_watch_data_file"

    }
}
