/*
 * Holds the shared constants of the reminder sync protocol: path prefixes, a sync version number,
 * message subject names and the JSON key names used inside each kind of payload. Request models
 * such as SpaceItemRequestModelV2 and SyncOperationRequestModel take their serialized field names
 * from the nested key objects here, so changing a value here changes the wire format for both
 * sides. Every member is a const val, which Kotlin inlines into calling code at compile time, so
 * dependent code must be recompiled to pick up a new value.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

object SyncContract {
    /**
     * Both prefixes are 11 characters long and differ only in their second character, so matching
     * must compare the whole prefix.
     */
    const val PATH_PREFIX_MOBILE = "/c_reminder"
    const val PATH_PREFIX_WATCH = "/w_reminder"

    /**
     * Both version constants are 8, so any comparison between SYNC_VERSION and
     * SYNC_VERSION_WATCH_8 finds them equal until one of them is changed.
     */
    const val SYNC_VERSION = 8
    const val SYNC_VERSION_WATCH_8 = 8

    /**
     * Every value in this object is distinct, so a received subject string matches at most one
     * constant. CONDITION_PRESET, HOLIDAY and both SMART_SWITCH constants have no V2 in their
     * names but carry a _v2 value, so the constant name alone does not show the version sent.
     */
    object Subject {
        const val REMINDER_ITEM = "reminder_item_change"
        const val REMINDER_ITEM_V2 = "reminder_item_change_v2"
        const val CONDITION_PRESET = "condition_preset_v2"
        const val ACTION = "action"
        const val HOLIDAY = "holiday_v2"
        const val SPACE_ITEM = "space_item_change"
        const val SPACE_ITEM_V2 = "space_item_change_v2"
        const val SETTING_ITEM = "setting_item"
        const val SYNC_OPERATION = "sync_operation"
        const val SYNC_OPERATION_V2 = "sync_operation_v2"
        const val NOTIFICATION = "notification"
        const val ACTION_GROUP = "action_group"
        const val ACTION_SHARED_REMINDER = "action_shared_reminder"
        const val ACTION_REQUEST_GROUP_INVITATION = "action_request_group_invitation"
        const val ACTION_GROUP_DELETED = "action_group_deleted"
        const val ACTION_MEMBER_DELETED = "action_member_deleted"
        const val SMART_SWITCH_BACKUP = "smart_switch_backup_v2"
        const val SMART_SWITCH_RESTORE = "smart_switch_restore_v2"
        const val SYNC_VALIDATION_CHECK_V2 = "sync_validation_check_v2"
    }

    /**
     * ReminderItemKey and SpaceItemKey share add_item_list, delete_item_list and sync_time, so
     * these keys are unique only within one payload type, not across payloads.
     */
    object ReminderItemKey {
        const val ADD_ITEM_LIST = "add_item_list"
        const val UPDATE_ITEM_LIST = "update_item_list"
        const val DELETE_ITEM_LIST = "delete_item_list"
        const val COMPLETED_ITEM_COUNT = "completed_item_count"
        const val SYNC_TIME = "sync_time"
    }

    object ConditionPresetItemKey {
        const val CONDITION_PRESET_LIST = "condition_preset_list"
    }

    object SpaceItemKey {
        const val ADD_ITEM_LIST = "add_item_list"
        const val DELETE_ITEM_LIST = "delete_item_list"
        const val IS_ALL_SPACE = "is_all_space"
        const val SYNC_TIME = "sync_time"
        const val GET_ALL_SPACE = "get_all_space"
        /**
         * Same string as SyncOperationKey.CHANGED.
         */
        const val CHANGED = "changed"
    }

    object SettingItemKey {
        const val RINGTONE_IGNORE_SYSTEM_SOUND_PROFILE = "ignore_system_sound_profile"
        const val RINGTONE_VIB_WHEN_SOUND_SETTING = "vibrate_when_sound_settings"
        const val RINGTONE_VOLUME = "ringtone_volume"
        const val NOTIFICATION_TYPE = "notification_type"
        const val LIST_CATEGORY_TYPE = "list_category_type"
        const val DEFAULT_STORAGE_GROUP_TYPE = "default_storage_group_type"
        const val DEFAULT_STORAGE_SPACE_ID = "default_storage_space_id"
        const val DEFAULT_STORAGE_GROUP_ID = "default_storage_group_id"
        const val SORTING_INFO = "sorting_info"
        const val RESULT_SORTING_INFO = "result_sorting_info"
        const val PIN_TO_FAVORITE = "pin_to_favorite"
        const val REQUEST_SORTING_INFO = "request_sorting_info"
        const val PREV_SORTING_INFO = "prev_sorting_info"

        /**
         * Unlike the snake_case keys around it, this key is CamelCase and must be matched with
         * exactly this spelling.
         */
        const val EXTENDED_SETTING_ITEM_LIST = "ExtendedSettingItemList"

        /**
         * Key pair for each entry of the extended setting list: an item_id and its value.
         */
        object ExtendedSettingItem {
            const val ITEM_ID = "item_id"
            const val VALUE = "value"
        }
    }

    object ActionItemKey {
        const val TYPE = "type"
        const val DATA = "data"
        const val ACTION_TIME = "action_time"
        const val SNOOZE_TIME = "snooze_time"
        /**
         * Also CamelCase, unlike the other action keys; SNOOZE_TIME above has the same string as
         * NotificationItemKey.SNOOZE_TIME.
         */
        const val UUID_LIST = "uuidList"
    }

    object NotificationItemKey {
        const val EVENT_TYPE = "event_type"
        const val EVENT_STATUS = "event_status"
        const val _ID = "_id"
        const val SNOOZE_TIME = "snooze_time"
        const val TITLE = "title"
        const val NOTIFICATION_BODY = "notification_body"
        const val UUID = "uuid"
        const val RRULE = "rrule"
        const val NOTIFICATION_TIME = "notification_time"
        const val REPEAT_TYPE = "repeat_type"

        /**
         * Field names for focus mode and do not disturb data are in the FocusMode and DND objects
         * below.
         */
        const val FOCUS_MODE = "focus_mode"
        const val DO_NOT_DISTURB = "do_not_disturb"

        object DND {
            const val CAN_BYPASS_DND_NOTIFICATION = "can_bypass_dnd_notification"
            const val CAN_BYPASS_DND_RINGTONE = "can_bypass_dnd_ringtone"
        }

        object FocusMode {
            const val IS_FOCUS_MODE_ON = "is_focus_mode_on"
            const val IS_REMINDER_EXCEPTION_APP = "is_reminder_exception_app"
        }
    }

    object SmartSwitchItemKey {
        const val REQUEST_TYPE = "request_type"
        const val BACKUP_ITEM_LIST = "backup_item_list"
        const val BACKUP_CATEGORY_LIST = "backup_category_list"
    }

    object SyncOperationKey {
        const val DATA_CLEARED = "data_cleared"
        const val CHANGED = "changed"
        const val NEED_FULL_SYNC = "need_full_sync"
        const val LAST_SYNC_TIME = "last_sync_time"
        /**
         * The P_, C_ and W_ constants spell their values in different styles, so a wire name
         * cannot be derived from its constant name.
         */
        const val P_REMINDER_APP_VERSION = "phone_app_version"
        const val C_REMINDER_APP_VERSION = "c_rm_app_version"
        const val W_REMINDER_APP_VERSION = "watch_app_version"
        const val C_REMINDER_APP_VERSION_NAME = "c_rm_app_version_name"
        const val C_REMINDER_SPEC_VERSION = "c_rm_spec_version"
        const val W_REMINDER_SYNC_VERSION = "w_rm_sync_version"
        const val P_REMINDER_SPEC_VERSION = "p_rm_spec_version"

        /**
         * The value is companion_version, not a c_rm_ name; SyncOperationRequestModel writes its
         * companionSyncVersion field under this key.
         */
        const val C_REMINDER_SYNC_VERSION = "companion_version"

        const val REMINDER_CHANGED = "reminder_changed"
        const val SPACE_CATEGORY_CHANGED = "space_category_changed"

        const val IS_SUPPORT_V2 = "is_support_v2"
    }

    object HolidayItemKey {
        const val HOLIDAYS = "holidays"

        /**
         * Field names for each holiday entry: its type and its day.
         */
        object Holiday {
            const val TYPE = "type"
            const val DAY = "day"
        }
    }

    object GroupShareItemKey {
        const val GROUP_ID = "group_id"
        const val GROUP_NAME = "group_name"
        const val GROUP_IS_MINE = "group_is_mine"
        const val GROUP_MEMBER_NAME = "group_member_name"

        const val GROUP_REQUESTER_NAME = "group_requester_name"

        const val GROUP_REMINDER_UUID = "group_reminder_uuid"
        const val GROUP_REMINDER_TYPE = "group_reminder_type"
        const val GROUP_REMINDER_GROUP_NAME = "group_reminder_group_name"
        const val GROUP_REMINDER_TITLE = "group_reminder_title"
        const val GROUP_REMINDER_USER_NAME = "group_reminder_user_name"

        const val GROUP_INVITATION_RESPONSE = "group_invitation_response"

        /**
         * Three distinct integer response codes, starting at 0 for the default.
         */
        const val RESPONSE_DEFAULT = 0
        const val RESPONSE_ACCEPTED = 1
        const val RESPONSE_DECLINED = 2

        /**
         * Evaluates to 2147483647 - 5 = 2147483642, near the top of the Int range and far from the
         * 0 to 2 response codes above.
         */
        const val GROUP_REMINDER_TYPE_ADDED = Int.MAX_VALUE - 5
    }
}
