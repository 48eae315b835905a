/*
 * Collects the intent action strings used to request and answer backup and restore of watch
 * settings, split into settings, accessibility, language and input-settings groups. Every action
 * comes as a REQUEST and RESPONSE pair, so a sender and its listener must use matching constants
 * from the same group. The settings, accessibility and input groups each also have stand-alone
 * pairs besides the for-watch ones, while the language group has only for-watch pairs plus three
 * item names.
 */
package com.samsung.android.companionservice.settings.ssbnr

/**
 * Holds no members of its own; all values live in the companion object, so callers read them as
 * SettingsSSBNRConstants.NAME without implementing the interface.
 */
interface SettingsSSBNRConstants {


    companion object {

        //region SETTINGS
        const val ACTION_SETTINGS_BACKUP_REQUEST =
            "com.samsung.android.intent.action.REQUEST_BACKUP_SETTINGS_FOR_WATCH"
        /**
         * The response action answers the backup request above; both strings share the same ending
         * after their REQUEST_ or RESPONSE_ part.
         */
        const val ACTION_SETTINGS_BACKUP_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_BACKUP_SETTINGS_FOR_WATCH"
        const val ACTION_SETTINGS_RESTORE_REQUEST =
            "com.samsung.android.intent.action.REQUEST_RESTORE_SETTINGS_FOR_WATCH"
        const val ACTION_SETTINGS_RESTORE_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_RESTORE_SETTINGS_FOR_WATCH"
        /**
         * The stand-alone actions in this group name GLOBAL_SETTINGS in their strings rather than
         * SETTINGS_FOR_WATCH, so they are distinct actions from the four above.
         */
        const val ACTION_SETTINGS_BACKUP_STAND_ALONE_REQUEST =
            "com.samsung.android.intent.action.REQUEST_BACKUP_GLOBAL_SETTINGS_STAND_ALONE"
        const val ACTION_SETTINGS_BACKUP_STAND_ALONE_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_BACKUP_GLOBAL_SETTINGS_STAND_ALONE"
        const val ACTION_SETTINGS_RESTORE_STAND_ALONE_REQUEST =
            "com.samsung.android.intent.action.REQUEST_RESTORE_GLOBAL_SETTINGS_STAND_ALONE"
        const val ACTION_SETTINGS_RESTORE_STAND_ALONE_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_RESTORE_GLOBAL_SETTINGS_STAND_ALONE"
        //endregion

        // region ACCESSIBILITY
        const val ACTION_ACCESSIBILITY_BACKUP_REQUEST =
            "com.samsung.android.intent.action.REQUEST_BACKUP_ACC_SETTING_FOR_WATCH"
        const val ACTION_ACCESSIBILITY_BACKUP_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_BACKUP_ACC_SETTING_FOR_WATCH"
        const val ACTION_ACCESSIBILITY_RESTORE_REQUEST =
            "com.samsung.android.intent.action.REQUEST_RESTORE_ACC_SETTING_FOR_WATCH"
        const val ACTION_ACCESSIBILITY_RESTORE_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_RESTORE_ACC_SETTING_FOR_WATCH"
        /**
         * As in the settings group, the stand-alone accessibility actions differ from the
         * for-watch ones only by their STAND_ALONE ending.
         */
        const val ACTION_ACCESSIBILITY_BACKUP_STAND_ALONE_REQUEST =
            "com.samsung.android.intent.action.REQUEST_BACKUP_ACC_SETTING_STAND_ALONE"
        const val ACTION_ACCESSIBILITY_BACKUP_STAND_ALONE_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_BACKUP_ACC_SETTING_STAND_ALONE"
        const val ACTION_ACCESSIBILITY_RESTORE_STAND_ALONE_REQUEST =
            "com.samsung.android.intent.action.REQUEST_RESTORE_ACC_SETTING_STAND_ALONE"
        const val ACTION_ACCESSIBILITY_RESTORE_STAND_ALONE_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_RESTORE_ACC_SETTING_STAND_ALONE"
        //endregion

        // region LANGUAGE
        const val ACTION_REQUEST_BACKUP_LANGUAGE_FOR_WATCH =
            "com.samsung.android.intent.action.REQUEST_BACKUP_LANGUAGE_FOR_WATCH"
        const val ACTION_RESPONSE_BACKUP_LANGUAGE_FOR_WATCH =
            "com.samsung.android.intent.action.RESPONSE_BACKUP_LANGUAGE_FOR_WATCH"
        const val ACTION_REQUEST_RESTORE_LANGUAGE_FOR_WATCH =
            "com.samsung.android.intent.action.REQUEST_RESTORE_LANGUAGE_FOR_WATCH"
        const val ACTION_RESPONSE_RESTORE_LANGUAGE_FOR_WATCH =
            "com.samsung.android.intent.action.RESPONSE_RESTORE_LANGUAGE_FOR_WATCH"
        /**
         * These three values are item names rather than intent actions;
         * BACKUP_ITEM_WATCH_MODEL_KEY is a separate key string kept next to the watch model item
         * name.
         */
        const val BACKUP_ITEM_WATCH_MODEL = "backup_watch_model"
        const val BACKUP_ITEM_WATCH_MODEL_KEY = "stringModel"
        const val BACKUP_ITEM_REMOTE_CONNECTION = "backup_remote_connection"
        //endregion

        //region INPUT SETTINGS
        const val ACTION_INPUT_SETTINGS_BACKUP_REQUEST =
            "com.samsung.android.intent.action.REQUEST_BACKUP_SIP_FOR_WATCH"
        const val ACTION_INPUT_SETTINGS_BACKUP_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_BACKUP_SIP_FOR_WATCH"
        const val ACTION_INPUT_SETTINGS_RESTORE_REQUEST =
            "com.samsung.android.intent.action.REQUEST_RESTORE_SIP_FOR_WATCH"
        const val ACTION_INPUT_SETTINGS_RESTORE_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_RESTORE_SIP_FOR_WATCH"
        /**
         * The stand-alone input-settings actions carry LANGUAGE_STAND_ALONE in their strings,
         * while the for-watch ones above carry SIP, so any matching must use these exact values.
         */
        const val ACTION_INPUT_SETTINGS_BACKUP_STAND_ALONE_REQUEST =
            "com.samsung.android.intent.action.REQUEST_BACKUP_LANGUAGE_STAND_ALONE"
        const val ACTION_INPUT_SETTINGS_BACKUP_STAND_ALONE_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_BACKUP_LANGUAGE_STAND_ALONE"
        const val ACTION_INPUT_SETTINGS_RESTORE_STAND_ALONE_REQUEST =
            "com.samsung.android.intent.action.REQUEST_RESTORE_LANGUAGE_STAND_ALONE"
        const val ACTION_INPUT_SETTINGS_RESTORE_STAND_ALONE_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_RESTORE_LANGUAGE_STAND_ALONE"
        //endregion
    }
}
