/*
 * Holds the file names, settings keys and writing-assist status codes used by quick-response code.
 */
package com.samsung.android.companionservice.watchapps.common

class QuickResponseConstants {
    companion object {
        const val EMOJI_RESPONSE_FILE_NAME = "WatchApps_EmojiResponseTemplates.txt"
        const val QUICK_MESSAGE_FILE_NAME = "WatchApps_QuickMessageTemplates.txt"
        const val QUICK_MESSAGE_SETTINGS_FILE_NAME = "WatchApps_QuickMessageSettings.txt"
        const val KEY_HIDE_SUBTEXT_STATUS = "hideSubtext"
        const val KEY_WRITING_ASSIST_STATUS = "writingAssistStatus"
        /**
         * Writing-assist status has three values: 0 means disabled, 1 means enabled and -1 means
         * not supported.
         */
        const val WRITING_ASSIST_DISABLED = 0
        const val WRITING_ASSIST_ENABLED = 1
        const val WRITING_ASSIST_NOT_SUPPORTED = -1
        const val BR_FILE_NAME = "watch_quick_response.json"
    }
}
