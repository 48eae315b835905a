/*
 * Holds the page ids and `LoggingInfo` id/name pairs used to log the notification help screens.
 * They are grouped into one object per help page (`Main`, `NoNotiOnWatch`, `NotiMutedOnPhone`),
 * with nested `Status` and `Event` objects. Each id carries its page's number: page `NOTIP111`
 * uses ids `NOTIS111x` and `NOTIE111x`.
 */
package com.samsung.android.waterplugin.notifications.utils

object HelpWithNoti {
    object Main {
        /**
         * This is a `const` and can be used in annotations and `when` branches, unlike the other
         * two page ids, which are plain `val`s.
         */
        const val pageId = "NOTIP110"

        object Event {
            val noNotiOnWatch = LoggingInfo(
                id = "NOTIE1101",
                name = "No noti on watch"
            )
            val notiMutedOnPhone = LoggingInfo(
                id = "NOTIE1102",
                name = "Noti muted on phone"
            )
        }
    }

    object NoNotiOnWatch {
        val pageId = "NOTIP111"

        object Status {
            /**
             * `Status` entries describe a state shown on the page, while `Event` entries below
             * record a user action taken on it.
             */
            val noti_muted_by_dnd = LoggingInfo(
                id = "NOTIS1110",
                name = "Status_Help_DND"
            )

            val noti_muted_by_watch = LoggingInfo(
                id = "NOTIS1111",
                name = "Status_Help_Mute"
            )

            val not_sent_while_using_phone = LoggingInfo(
                id = "NOTIS1112",
                name = "Status_Help_WhileOnPhone"
            )

            val app_blocked_on_watch = LoggingInfo(
                id = "NOTIS1113",
                name = "Status_Help_BlockedApp"
            )
        }

        object Event {
            val help_open_sound_and_vibration = LoggingInfo(
                id = "NOTIE1111",
                name = "Help_Open_SoundAndVibration"
            )

            val help_open_phone_noti_on_watch = LoggingInfo(
                id = "NOTIE1112",
                name = "Help_Open_PhoneNotiOnWatch"
            )

            val help_open_manage_app_noti = LoggingInfo(
                id = "NOTIE1113",
                name = "Help_Open_ManageAppNoti"
            )
        }
    }

    object NotiMutedOnPhone {
        val pageId = "NOTIP112"

        object Status {
            val phone_noti_on_watch = LoggingInfo(
                id = "NOTIS1115",
                name = "Status_Help_NotiMutedOnPhone"
            )
        }

        object Event {
            /**
             * This has the same name as `NoNotiOnWatch.Event.help_open_phone_noti_on_watch` but a
             * different id (`NOTIE1115` against `NOTIE1112`), so the two pages stay apart in logs.
             */
            val phone_noti_on_watch = LoggingInfo(
                id = "NOTIE1115",
                name = "Help_Open_PhoneNotiOnWatch"
            )
        }
    }
}
