/*
 * Holds the shared string and int constants of the companion calendar code, grouped into
 * annotation classes that declare no members and whose companion objects serve only as namespaces,
 * so callers write forms such as Constants.Alarm.EVENT_ID. Preference keys, extras keys and intent
 * actions are plain strings; every SendMessageType path starts with "/c_calendar/" and every
 * ReceiveMessageType path with "/w_calendar/". Several simple names appear in more than one group
 * with different values, so the enclosing group decides which string a reference gets.
 */
package com.samsung.android.companionapps.calendar.common

import kotlin.annotation.Retention

object Constants {
    const val TAG = "CCalendar"
    /**
     * Inside SendMessageType the unqualified name CALENDAR_PACKAGE resolves to that group's
     * "/c_calendar/calendar_package" path, not to this package name, so code there must write
     * Constants.CALENDAR_PACKAGE to get this value.
     */
    const val CALENDAR_PACKAGE = "com.samsung.android.calendar"

    @Retention
    annotation class Preference {
        companion object {
            // Keys
            const val KEY_WEARABLE_MANAGER_VERSION = "wearable_manager_version"
            const val KEY_WEEK_START_DAY = "preferences_week_start_day"
            const val KEY_HIDE_PAST_EVENT = "preferences_hide_past_events"
            const val KEY_HIDE_CONTACTS_EVENTS = "preferences_hide_contacts_events"
            const val KEY_HIDE_DECLINED = "preferences_hide_declined"
            const val KEY_SHOW_COMPLETED_REMINDERS = "preferences_show_completed_reminders"
            const val KEY_DEFAULT_REMINDER_VALUE = "preferences_default_reminder"
            const val KEY_DEFAULT_REMINDER_ALLDAY = "preferences_default_reminder_allday"
            const val KEY_NOTIFICATION_TYPE_VALUE = "preferences_notification_type_value"
            const val KEY_TODAY_TZ = "preferences_today_tz"
            const val KEY_HOME_TZ_ENABLED = "preferences_home_tz_enabled"
            const val KEY_HOME_TZ = "preferences_home_tz"
            const val KEY_ALTERNATE_CALENDAR = "preferences_alternate_calendar"
            const val KEY_ISLAM_CORRECTION_VALUE = "preferences_islam_correction"
            /**
             * The default-calendar keys from here on start with the singular "preference_", while
             * the keys above use "preferences_", so a key typed by hand with the other prefix
             * names a different entry.
             */
            const val KEY_DEFAULT_CALENDAR = "preference_defaultCalendar"
            const val KEY_DEFAULT_CALENDAR_CALENDAR_ID = "preference_defaultCalendar_calendar_id"
            const val KEY_DEFAULT_CALENDAR_ACCOUNT_TYPE = "preference_defaultCalendar_account_type"
            const val KEY_DEFAULT_CALENDAR_DISPLAY_NAME = "preference_defaultCalendar_display_name"
            /**
             * Only this settings key keeps the plural "preferences_" prefix; its custom variants
             * below use the singular form.
             */
            const val KEY_SETTINGS_DEFAULT_CALENDAR = "preferences_settings_default_calendar"
            /**
             * The custom keys end in "_custom" and differ in text from
             * KEY_DEFAULT_CALENDAR_CALENDAR_ID and its siblings, so the custom calendar id,
             * account type and display name are stored apart from the plain default-calendar
             * values.
             */
            const val KEY_SETTINGS_DEFAULT_CALENDAR_CUSTOM =
                "preference_settings_default_calendar_custom"
            const val KEY_SETTINGS_DEFAULT_CALENDAR_CUSTOM_CALENDAR_ID =
                "preference_settings_default_calendar_calendar_id_custom"
            const val KEY_SETTINGS_DEFAULT_CALENDAR_CUSTOM_ACCOUNT_TYPE =
                "preference_settings_default_calendar_account_type_custom"
            const val KEY_SETTINGS_DEFAULT_CALENDAR_CUSTOM_DISPLAY_NAME =
                "preference_settings_default_calendar_display_name_custom"
            /**
             * Unlike every other key here, this one is CamelCase with no prefix.
             */
            const val KEY_CROSS_PROFILE_CALENDAR_INFO = "CrossProfileCalendarInfo"
        }
    }

    @Retention
    annotation class SendMessageType {
        companion object {
            const val WEARABLE_MANAGER_VERSION = "/c_calendar/wearable_manager_version"
            const val CALENDAR_PACKAGE = "/c_calendar/calendar_package"
            const val SETTING_SYNC = "/c_calendar/setting_sync"
            /**
             * REQUEST_SYNC also exists in ReceiveMessageType with a "/w_calendar/" prefix; the two
             * are different strings and must be qualified by group.
             */
            const val REQUEST_SYNC = "/c_calendar/request_sync"
            const val PERFORM_SYNC = "/c_calendar/perform_sync"
            const val PERFORM_ALARM = "/c_calendar/perform_alarm"
            const val DISMISS_ALARM = "/c_calendar/dismiss_alarm"
            const val ALERT_ESCAPE = "/c_calendar/alert_escape"
            const val HOLIDAY_SYNC = "/c_calendar/holiday_sync"
            const val EVENTS_SYNC_COMPLETED = "/c_calendar/events_sync_completed"
            const val GROUP_MEMBER_UPDATES = "/c_calendar/group_member_updates"
            const val REQUEST_GROUP_INVITATION = "/c_calendar/request_group_invitation"
            const val GROUP_DELETED = "/c_calendar/group_deleted"
            /**
             * DISMISS_GROUP_NOTIFICATION is likewise defined in ReceiveMessageType with a
             * different prefix.
             */
            const val DISMISS_GROUP_NOTIFICATION = "/c_calendar/dismiss_group_notification"
        }
    }

    @Retention
    annotation class ReceiveMessageType {
        companion object {
            const val REQUEST_LAUNCH_CALENDAR_MAIN = "/w_calendar/request_launch_calendar_main"
            /**
             * This value has no "_detail" suffix and is a leading part of the MAIN and EDIT paths,
             * for example "/w_calendar/request_launch_calendar_main", so matching these paths by
             * prefix instead of full equality would confuse them.
             */
            const val REQUEST_LAUNCH_CALENDAR_DETAIL = "/w_calendar/request_launch_calendar"
            const val REQUEST_LAUNCH_CALENDAR_EDIT = "/w_calendar/request_launch_calendar_edit"
            const val REQUEST_LAUNCH_EMAIL = "/w_calendar/request_launch_email"
            const val REQUEST_LAUNCH_URL = "/w_calendar/request_launch_url"
            const val REQUEST_LAUNCH_CHINA_MAP = "/w_calendar/request_launch_china_map"
            const val DISMISS_SNOOZE_ALERT = "/w_calendar/dismiss_snooze_alert"
            const val REQUEST_HOLIDAY_SYNC = "/w_calendar/request_holiday_sync"
            const val RESPONSE_WEARABLE_MANAGER_VERSION = "/w_calendar/response_wearable_manager_version"
            const val RESPONSE_GROUP_INVITATION = "/w_calendar/response_group_invitation"
            const val REQUEST_SYNC = "/w_calendar/request_sync"
            const val DISMISS_GROUP_NOTIFICATION = "/w_calendar/dismiss_group_notification"
        }
    }

    @Retention
    annotation class IntentAction {
        companion object {
            const val SEND_ALERT_INFO = "com.android.calendar.SEND_ALERTINFO_ACTION"
            /**
             * The value text reads "NEED_UPDATE_ACTION" and does not contain "ACK", so searching
             * by the string will not find it under this name.
             */
            const val SEND_ALERT_ACK = "com.android.calendar.NEED_UPDATE_ACTION"
            const val DISMISS_SNOOZE = "com.android.calendar.DISMISS_SNOOZE"
            /**
             * Both dismiss-snooze actions are distinct strings, so each one has to be listed
             * separately wherever actions are matched.
             */
            const val DISMISS_SNOOZE_NOBLE = "com.samsung.accessory.saproviders.sacalendar.DISMISS_SNOOZE"
            const val HOLIDAY_CHANGED = "com.samsung.android.calendar.HOLIDAY_DATA_CHANGED"
            /**
             * This is the platform's standard Intent.ACTION_PROVIDER_CHANGED string.
             */
            const val PROVIDER_CHANGED = "android.intent.action.PROVIDER_CHANGED"
            const val CHANGE_SHARE = "com.sec.android.intent.CHANGE_SHARE"
            const val EVENTS_SYNC_COMPLETED = "com.samsung.android.calendar.ACTION_EVENTS_SYNC_COMPLETED"
            const val GROUP_DELETED = "com.samsung.android.calendar.ACTION_GROUP_DELETED"
            /**
             * FROM_WATCH and TO_WATCH are separate action strings that differ only in their last
             * word.
             */
            const val DISMISS_GROUP_NOTIFICATION_FROM_WATCH = "com.samsung.android.calendar.ACTION_DISMISS_GROUP_NOTIFICATION_FROM_WATCH"
            const val DISMISS_GROUP_NOTIFICATION_TO_WATCH = "com.samsung.android.calendar.ACTION_DISMISS_GROUP_NOTIFICATION_TO_WATCH"
            const val REQUEST_GROUP_INVITATION = "com.samsung.android.calendar.ACTION_REQUEST_GROUP_INVITATION"
            const val RESPONSE_GROUP_INVITATION = "com.samsung.android.calendar.ACTION_RESPONSE_GROUP_INVITATION"
            /**
             * Only the last four actions carry an ACTION_ prefix in their constant names; the
             * values follow the same pattern as the others.
             */
            const val ACTION_GROUP_MEMBER_UPDATES = "com.samsung.android.calendar.ACTION_GROUP_MEMBER_UPDATES"
            const val ACTION_LOCAL_ALERT_ESCAPE = "com.samsung.android.calendar.ACTION_LOCAL_ALERT_ESCAPE"
            const val ACTION_DEVICE_CONNECTION_STATE_CHANGED = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"
            const val ACTION_CROSS_PROFILE_CALENDAR_CHANGED = "com.samsung.android.calendar.ACTION_CROSS_PROFILE_CALENDAR_CHANGED"
        }
    }

    @Retention
    annotation class DefaultCalendar {
        companion object {
            /**
             * CUSTOM is the only value declared in this group.
             */
            const val CUSTOM = 1
        }
    }

    @Retention
    annotation class GroupInvitation {
        companion object {
            const val GROUP_ID = "group_id"
            const val GROUP_NAME = "group_name"
            const val GROUP_MEMBER_NAME = "group_member_name"
            const val GROUP_REQUESTER_NAME = "group_requester_name"
            const val GROUP_IS_MINE = "group_is_mine"
            const val GROUP_INVITATION_RESPONSE = "group_invitation_response"
            const val KEY_EVENTS_SYNC_DATA = "key_events_sync_data"
            /**
             * A permission name string, kept in this group beside the invitation extras keys.
             */
            const val PERMISSION = "com.sec.android.app.calendar.permission.READ_CALENDAR_SETTINGS"
            /**
             * RESPONSE_DEFAULT is 0, the same value Bundle.getInt returns for a missing key, so an
             * absent response extra read that way reads as RESPONSE_DEFAULT.
             */
            const val RESPONSE_DEFAULT = 0
            const val RESPONSE_ACCEPTED = 1
            const val RESPONSE_DECLINED = 2
        }
    }

    @Retention
    annotation class Alarm {
        companion object {
            const val NOTIFICATION = "notificationid"
            const val EVENT_ID = "eventid"
            const val IS_EVENT_ALERT = "isEventAlert"
            /**
             * The constant name IS_FSA and its key text "isLatest" do not match, so both ends of
             * an exchange must use the constant to agree.
             */
            const val IS_FSA = "isLatest"
            const val EVENT_START = "eventstart"
            const val EVENT_END = "eventend"
            const val IS_DISMISS = "bDismiss"
            const val IS_DISMISSED_FROM_SNOOZED_NOTI = "isDismissedFromSnoozedNoti"
            /**
             * The key text "canByPassDnd" is spelled differently from the constant name, so only
             * the constant gives the exact key.
             */
            const val CAN_PASS_BY_DND = "canByPassDnd"

        }
    }

    @Retention
    annotation class CrossProfile {
        companion object {
            const val EXTRA_CROSS_PROFILE_CALENDAR_MODE = "crossProfileCalendarMode"
            const val WORK_ACCOUNT_NAME = "My calendars (Work profile)"
            /**
             * Both values are 10^12, above Int.MAX_VALUE (2147483647), so Kotlin types these two
             * constants as Long and any arithmetic mixing them with Int ids is done in Long.
             */
            const val CALENDAR_ID = 1000000000000
            const val ID_CORRECTION_VALUE = 1000000000000
            /**
             * ACCOUNT_TYPE is the literal "LOCAL", used with WORK_ACCOUNT_NAME above as the
             * display name.
             */
            const val ACCOUNT_TYPE = "LOCAL"
        }
    }

    @Retention
    annotation class CrossProfileMode {
        companion object {
            /**
             * WORK = 2 is the only mode declared here.
             */
            const val WORK = 2
        }
    }
}
