/*
 * Holds string and integer constants for preference storage, user-state intent actions and launch
 * extras, grouped in nested objects.
 */
package com.samsung.android.companionservice.notifications.define

class Constants {
    /**
     * Each preference object pairs a preference name with a key. The show-details pair is upper
     * case and the read-aloud pair is lower case, so each string must be used exactly as written.
     */
    object PrefShowDetails {
        const val PREF_SHOW_DETAILS = "PREF_SHOW_DETAILS"
        const val KEY_SHOW_DETAILS = "KEY_SHOW_DETAILS"
    }

    object PrefEnhancedReadNotificationAloud {
        const val PREF_ENHANCED_READ_NOTIFICATION_ALOUD = "pref_enhanced_read_notification_aloud"
        const val KEY_ENHANCED_READ_NOTIFICATION_ALOUD = "key_enhanced_read_notification_aloud"
    }

    object UserManager {
        object Action {
            const val SECURE_FOLDER_SETUP_COMPLETE = "com.samsung.knox.securefolder.SETUP_COMPLETE"
            const val KNOX_SETUP_COMPLETE = "com.sec.knox.SETUP_COMPLETE"
            /**
             * USER_STOPPED and USER_STARTED are the standard Android broadcast action strings; the
             * two actions above them use Samsung and Knox prefixes.
             */
            const val USER_STOPPED = "android.intent.action.USER_STOPPED"
            const val USER_STARTED = "android.intent.action.USER_STARTED"
        }

        /**
         * -1 marks a user ID that is not known.
         */
        const val UNKNOWN_USER_ID = -1
    }

    /**
     * Key names and the string values used with them when building or reading launch extras.
     */
    object LaunchExtra {
        object Key {
            const val FROM = "from"
            const val FROM_FRAGMENT_TO_MAIN = "toMainFragment"
            const val TO_DETAIL_PAGE_INDEX = "toDetailPageIndex"
            const val TO_DETAIL_PAGE_APP_DETAIL = "toDetailPageAppDetail"
            const val HIGHLIGHT_FOR_NOTI_HELP = "notiHelpHighlight"
        }

        object Value {
            const val HELP_WITH_NOTIFICATION = "helpWithNotification"
            const val NOTIFICATIONS = "notifications"
        }
    }
}
