/*
 * Shared values for the tutorial and tips feature: download content keys and folder, preference
 * file names and key prefixes, device-name markers, and version thresholds. They are plain vals
 * rather than const, so each read goes through the object instance.
 */
package com.samsung.android.companionservice.service.tutorial

object TutorialConstants {
    val NO_REVISION = 0
    val DOWNLOAD_CONTENT_KEY = "watch-plugin-tips-oneui6-f275"
    val DOWNLOAD_FOLDER = "tips"
    val REVISION_PREF_FILE_NAME_PREFIX = "watch_plugin_tips_revisions"
    val REVISION_KEY_PREFIX = "revision"
    val TUTORIAL_SETTINGS_PREF_FILE_NAME = "tutorial_settings"
    val TUTORIAL_SETTINGS_DOWNLOAD_STATE_KEY_PREFIX = "download_state"
    val TUTORIAL_SETTINGS_ENABLED_STATE_KEY_PREFIX = "enabled_state"
    val TIPS_OPEN_PACKAGE_CLASS_NAME =
        "com.samsung.android.waterplugin.maininfo.MainInfoActivity"
    val DOWNLOAD_CONTENT_KEY_ONEUI_8 = "watch-plugin-tips-oneui8-d2a5"
    /**
     * The same number as the Android 12L API level (Build.VERSION_CODES.S_V2).
     */
    val ANDROID_S_V2 = 32
    val CHINA_COUNTRY_CODE = "CN"
    val WATCH5_PRO_BT_NAME = "Galaxy Watch5 Pro"
    val WATCH6_MODEL = "Watch6"
    val PROJECT_X2_MODEL = "Ultra"
    val SHEALTH_VERSION_EMPTY = -1
    val SHEALTH_VERSION_6_1_8_6 = 6186000
}
