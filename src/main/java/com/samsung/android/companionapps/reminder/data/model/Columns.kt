/*
 * Collects string keys, grouped by record kind into nested interfaces whose companion objects hold
 * const vals, so callers write paths such as Columns.Reminder.UUID. Because the values are
 * compile-time constants, they are inlined into each caller, and an edited value reaches callers
 * only once those callers are rebuilt. A few groups take another group's value by reference:
 * Reminder._ID from BaseId, the share keys from GroupShare, and CardData.IMAGE_BASE64 from
 * AttachedFile. Those pairs stay equal when one of them is edited. Many other groups repeat the
 * same literal on their own, so renaming one copy leaves its twins unchanged.
 */
package com.samsung.android.companionapps.reminder.data.model

/**
 * Defines all the columns used in Reminder application
 */
object Columns {

    /**
     * _ID is referenced by Reminder and SpaceCategory, so changing it here changes both, while
     * SearchHistory, ConditionPreset and the RM14 groups spell "_id" out separately.
     */
    interface BaseId {
        companion object {
            const val _ID = "_id"
            /**
             * No group here aliases REMINDER_UUID; Reminder's own identifier key is UUID, whose
             * value is the different string "uuid".
             */
            const val REMINDER_UUID = "reminder_uuid"
        }
    }

    /**
     * Reminder re-exports all seven of these keys by reference, so a value edited here moves
     * Reminder's key with it.
     */
    interface GroupShare {
        companion object {
            const val SHARED_ITEM_ID = "shared_item_id"
            const val CREATOR_NAME = "creator_name"
            const val CREATOR_ACCOUNT = "creator_account"
            const val MODIFIER_NAME = "modifier_name"
            const val MODIFIER_ACCOUNT = "modifier_account"
            const val SERVER_CREATED_TIME = "server_created_time"
            const val SERVER_MODIFIED_TIME = "server_modified_time"
        }
    }

    /**
     * Where a plain counterpart exists, each ALL_DAY_ constant's string is "all_day_" followed by
     * the counterpart's string. For example, DISMISSED_TIME "time_dismissed" becomes
     * "all_day_time_dismissed", not "all_day_dismissed_time".
     */
    interface Reminder {
        companion object {
            /**
             * Tied to BaseId._ID by reference, unlike the literal "_id" used by other groups.
             */
            const val _ID = BaseId._ID
            const val UUID = "uuid"
            const val EVENT_TYPE = "event_type"
            const val EVENT_STATUS = "event_status"
            const val ALL_DAY_EVENT_STATUS = "all_day_event_status"
            /**
             * Same string as Dates.ALL_DAY, but written out separately, so the two are not tied
             * together.
             */
            const val ALL_DAY = "all_day"
            const val NOTIFY_TYPE = "notify_type"
            const val ALL_DAY_NOTIFY_TYPE = "all_day_notify_type"

            const val RRULE = "rrule"
            const val ALL_DAY_RRULE = "all_day_rrule"
            const val REPEAT_TYPE = "repeat_type"
            const val LATITUDE = "latitude"
            const val LONGITUDE = "longitude"
            const val ADDRESS = "address"
            const val TRANSITION_TYPE = "transition_type"
            const val PLACE_OF_INTEREST = "place_of_interest"
            const val LOCALITY = "locality"
            const val RADIUS = "radius"
            const val NOTIFICATION_TIME = "notification_time"

            const val DURING_OPTION_START_TIME = "during_option_start_time"
            const val DURING_OPTION_END_TIME = "during_option_end_time"

            const val REMIND_TIME = "remind_time"
            const val ALERT_TIME = "alert_time"
            const val ALL_DAY_NOTIFICATION_TIME = "all_day_notification_time"
            const val ALL_DAY_START_TIME = "all_day_start_time"
            const val ALL_DAY_END_TIME = "all_day_end_time"
            const val ALL_DAY_NEXT_START_TIME = "all_day_next_start_time"
            const val ALL_DAY_NEXT_END_TIME = "all_day_next_end_time"
            const val SNOOZE_TIME = "snooze_time"
            const val ALL_DAY_SNOOZE_TIME = "all_day_snooze_time"
            /**
             * The string's word order is time_dismissed, the reverse of the constant name; the
             * same literal appears in RM14.Reminder.DISMISSED_TIME.
             */
            const val DISMISSED_TIME = "time_dismissed"
            const val ALL_DAY_DISMISSED_TIME = "all_day_time_dismissed"

            const val ITEM_COLOR = "item_color"
            /**
             * LIST_WEIGHT is stored under the shorter string "weight", so search by value rather
             * than by constant name when tracing it.
             */
            const val LIST_WEIGHT = "weight"
            const val GROUP_ID = "group_id"
            const val GROUP_TYPE = "group_type"
            const val ITEM_STATUS = "item_status"
            const val ITEM_STATUS_DIRTY = "item_status_dirty"
            const val COMPLETED_TIME = "completed_time"
            const val TEXT_LIST = "text_list"
            const val CARD_DATA_LIST = "card_data_list"
            const val ALERT_TYPE = "alert_type"
            const val FAVORITE = "favorite"

            const val UNIFIED_PROFILE_TYPE = "unified_profile_type"
            const val UNIFIED_PROFILE_NAME = "unified_profile_name"

            const val SPACE_ID = "space_id"
            const val MAIN_IMAGE_NAME = "main_image_name"
            const val MAIN_IMAGE_TYPE = "main_image_type"
            const val ATTACHED_FILE_LIST = "attached_file_list"

            const val IS_SYNCED = "is_synced"
            const val IS_DELETED = "is_deleted"
            const val IS_CLOUD_SYNCED = "is_cloud_synced"
            const val CLOUD_SYNCED_ACCOUNT = "cloud_synced_account"
            const val IS_DIRTY_FOR_CLOUD = "is_dirty_for_cloud"
            const val IS_DELETED_FOR_CLOUD = "is_deleted_for_cloud"
            const val CLOUD_UUID = "cloud_uuid"

            const val IS_DIRTY_FOR_GROUP_SHARE = "is_dirty_for_group_share"
            const val IS_DELETED_FOR_GROUP_SHARE = "is_deleted_for_group_share"

            /**
             * These seven come from GroupShare; edit the value there rather than here.
             */
            const val SHARED_ITEM_ID = GroupShare.SHARED_ITEM_ID
            const val CREATOR_NAME = GroupShare.CREATOR_NAME
            const val CREATOR_ACCOUNT = GroupShare.CREATOR_ACCOUNT
            const val MODIFIER_NAME = GroupShare.MODIFIER_NAME
            const val MODIFIER_ACCOUNT = GroupShare.MODIFIER_ACCOUNT
            const val SERVER_CREATED_TIME = GroupShare.SERVER_CREATED_TIME
            const val SERVER_MODIFIED_TIME = GroupShare.SERVER_MODIFIED_TIME

            /**
             * CREATED_TIME and MODIFIED_TIME use the same literals as RM14.Reminder, while
             * UPDATED_TIME is the camelCase "updatedTime", as is SpaceCategory.UPDATED_TIME.
             */
            const val CREATED_TIME = "time_created"
            const val MODIFIED_TIME = "last_modified_time"
            const val UPDATED_TIME = "updatedTime"

            const val ALARM_DIRTY = "alarm_dirty"

            const val OCCASION_KEY = "occasion_key"
            const val OCCASION_NAME = "occasion_name"
            const val OCCASION_TYPE = "occasion_type"
            const val OCCASION_EVENT_TYPE = "occasion_event_type"
            const val OCCASION_INFO1 = "occasion_info1"
            const val OCCASION_INFO2 = "occasion_info2"
            const val OCCASION_INFO3 = "occasion_info3"
        }
    }

    /**
     * IMAGE_BASE64 here is the source value for CardData.IMAGE_BASE64.
     */
    interface AttachedFile {
        companion object {
            const val IMAGE_BASE64 = "image_base64"
            const val ORIGINAL_IMAGE_PATH = "original_image_path"
            const val LOCAL_POSITION = "local_position"
        }
    }

    interface CardData {
        companion object {
            /**
             * Referenced rather than repeated, so card data and attached files always share this
             * key.
             */
            const val IMAGE_BASE64 = AttachedFile.IMAGE_BASE64
            const val CARD_TYPE = "app_card_type"
            /**
             * DATA_1 through DATA_5 map to "data1" through "data5", with no underscore before the
             * digit.
             */
            const val DATA_1 = "data1"
            const val DATA_2 = "data2"
            const val DATA_3 = "data3"
            const val DATA_4 = "data4"
            const val DATA_5 = "data5"
        }
    }

    /**
     * Text keys mix styles: isChecked, contentsType and contentsTypeV2 are camelCase, while text
     * and extra_info are snake_case, so the strings must be kept exactly, casing included.
     */
    interface Text {
        companion object {
            const val TEXT = "text"
            const val IS_CHECKED = "isChecked"
            const val CONTENTS_TYPE = "contentsType"
            const val CONTENTS_TYPE_V2 = "contentsTypeV2"
            /**
             * Same literal as SpaceCategory.EXTRA_INFO, but not linked by reference.
             */
            const val EXTRA_INFO = "extra_info"
        }
    }

    /**
     * START_TIME and END_TIME have no all_day_ prefix, unlike Reminder's ALL_DAY_START_TIME and
     * ALL_DAY_END_TIME.
     */
    interface Dates {
        companion object {
            const val START_TIME = "start_time"
            const val END_TIME = "end_time"
            const val ALL_DAY = "all_day"
        }
    }

    interface DueDate {
        companion object {
            /**
             * DUE_DATE is the same literal as SyncFieldDirty.DUE_DATE, and TIME_ZONE is "timezone"
             * with no underscore.
             */
            const val DUE_DATE = "due_date"
            const val TIME_ZONE = "timezone"
        }
    }

    interface SearchHistory {
        companion object {
            /**
             * Declared as its own literal rather than referencing BaseId._ID, although the value
             * is the same string.
             */
            const val _ID = "_id"
            const val TYPE = "type"
            const val KEYWORD = "keyword"
            const val UPDATE_TIME = "update_time"
        }
    }

    /**
     * The modification key here is "mod_timestamp", not Reminder.MODIFIED_TIME's
     * "last_modified_time", so the two groups do not share a modification key.
     */
    interface SpaceCategory {
        companion object {
            const val _ID = BaseId._ID
            const val SPACE_ID = "space_id"
            const val NAME = "name"
            const val GROUP_ID = "group_id"
            const val EXTRA_INFO = "extra_info"
            const val STATUS = "status"
            const val ICON_INDEX = "icon_index"
            const val COLOR = "color"
            const val TYPE = "type"
            const val VISIBLE = "visible"
            /**
             * INDEX is "order_index", the same literal as ConditionPreset.INDEX.
             */
            const val INDEX = "order_index"
            const val IS_OWNED_BY_ME = "is_owned_by_me"
            const val IS_CLOUD_SYNCED = "is_cloud_synced"
            const val IS_DELETED = "is_deleted"
            const val IS_DIRTY_FOR_CLOUD = "is_dirty_for_cloud"
            const val IS_DELETED_FOR_CLOUD = "is_deleted_for_cloud"
            const val MODIFIED_TIME = "mod_timestamp"
            const val UPDATED_TIME = "updatedTime"
            /**
             * MEMBERS_COUNT is camelCase like UPDATED_TIME, unlike the snake_case keys around it.
             */
            const val MEMBERS_COUNT = "membersCount"
            const val PIN = "pin"
            const val CONTENTS_UPDATE_TIME = "contents_update_time"
            const val CATEGORY_COLOR = "category_color"
        }
    }

    /**
     * Transition, during-option, coordinate, radius, address, place-of-interest and locality keys
     * repeat Reminder's strings without referencing them, so the two groups can drift apart if one
     * is edited.
     */
    interface ConditionPreset {
        companion object {
            const val _ID = "_id"
            const val INDEX = "order_index"
            const val PRESET_TYPE = "preset_type"
            const val TRANSITION_TYPE = "transition_type"
            const val TIME = "time"
            const val DURING_OPTION_START_TIME = "during_option_start_time"
            const val DURING_OPTION_END_TIME = "during_option_end_time"
            const val LATITUDE = "latitude"
            const val LONGITUDE = "longitude"
            const val PLACE_KEY = "place_key"
            const val RADIUS = "radius"
            const val ADDRESS = "address"
            const val PLACE_OF_INTEREST = "place_of_interest"
            const val LOCALITY = "locality"
            const val PLACE_CATEGORY = "place_category"
            const val CHECKED = "checked"
        }
    }

    /**
     * Only ITEM_COLOR, ITEM_STATUS and DUE_DATE share a string with keys in other groups, and only
     * as repeated literals; the other six strings appear nowhere else here.
     */
    interface SyncFieldDirty {
        companion object {
            const val CONTENTS_TITLE = "contents_title"
            const val CONTENTS_TEXT = "contents_text"
            const val ITEM_COLOR = "item_color"
            const val ITEM_STATUS = "item_status"
            const val DUE_DATE = "due_date"
            const val ALARM = "alarm"
            const val APP_CARD = "app_card"
            const val WEB_CARD = "web_card"
            const val ATTACHED_FILE = "attached_file"
        }
    }

    /**
     * RM14 nests its own Reminder and AttachedFile groups, which share simple names with the outer
     * ones, so from outside they need the full path, e.g. Columns.RM14.Reminder.UUID.
     */
    interface RM14 {
        /**
         * Shares literals with Columns.Reminder, including uuid, event_type, time_dismissed,
         * last_modified_time and all five cloud keys, but none of them by reference.
         */
        interface Reminder {
            companion object {
                const val _ID = "_id"
                const val UUID = "uuid"
                const val PACKAGE_NAME = "package_name"
                const val EVENT_TYPE = "event_type"
                const val EVENT_STATUS = "event_status"
                const val ICON = "icon"
                const val TITLE = "title"
                const val TEXT = "text"
                /**
                 * PLAIN_TEXT is the camelCase "plainText" amid snake_case keys.
                 */
                const val PLAIN_TEXT = "plainText"
                const val APP_CARD_TYPE = "app_card_type"
                const val APP_CARD_CONTENT_INTENT = "app_card_content_intent"
                const val APP_CARD_INFO_1 = "app_card_info_1"
                const val APP_CARD_INFO_2 = "app_card_info_2"
                const val APP_CARD_INFO_3 = "app_card_info_3"
                const val HAS_ATTACHED_FILE = "has_attached_file"
                const val HAS_CHECKBOX = "has_checkbox"
                const val LIST_ITEM_THUMB_PATH = "list_item_thumb_path"
                /**
                 * The string is just "thumbnail_path", without the web_ prefix that WEB_TITLE and
                 * WEB_DESCRIPTION carry.
                 */
                const val WEB_THUMBNAIL_PATH = "thumbnail_path"
                const val WEB_TITLE = "web_title"
                const val WEB_DESCRIPTION = "web_description"
                const val URL = "url"
                const val ACTION1 = "action1"
                const val ACTION2 = "action2"
                const val ACTION3 = "action3"
                const val UTTERANCE = "utterance"

                const val ITEM_COLOR = "item_color"
                const val ITEM_STATUS = "item_status"
                const val CREATED_TIME = "time_created"
                const val DISMISSED_TIME = "time_dismissed"
                const val TIME_TO_ALARM = "time_to_alarm"
                const val NOTIFICATION_TIME = "notification_time"
                const val SNOOZE_TIME = "snooze_time"
                const val CONTENT_TIME_STAMP = "content_time_stamp"
                const val MODIFIED_TIME = "last_modified_time"
                const val IS_CLOUD_SYNCED = "is_cloud_synced"
                const val IS_DIRTY_FOR_CLOUD = "is_dirty_for_cloud"
                const val IS_DELETED_FOR_CLOUD = "is_deleted_for_cloud"
                const val CLOUD_UUID = "cloud_uuid"
                const val CLOUD_SYNCED_ACCOUNT = "cloud_synced_account"
            }
        }

        interface AttachedFile {
            companion object {
                /**
                 * The id constant here is named ID rather than _ID, though its value is still
                 * "_id".
                 */
                const val ID = "_id"
                /**
                 * REMINDER_ID is the same literal as AlarmEvent.REMINDER_ID, not a reference to
                 * it.
                 */
                const val REMINDER_ID = "reminder_id"
                const val ORIGINAL_IMAGE_PATH = "original_image_path"
            }
        }

        interface AlarmEvent {
            companion object {
                const val REMINDER_ID = "reminder_id"
                const val REMIND_TIME = "remind_time"
                const val REPEAT_TYPE = "repeat_type"
                /**
                 * WEEKDAYS_TO_REPEAT is stored as "repeat_weekdays", with the words in reverse
                 * order.
                 */
                const val WEEKDAYS_TO_REPEAT = "repeat_weekdays"
                const val TPO_TYPE = "tpo_type"
            }
        }

        /**
         * TYPE, KEYWORD and UPDATE_TIME repeat SearchHistory's strings, and the location keys
         * repeat Reminder's, all as separate literals.
         */
        interface LocationHistory {
            companion object {
                const val LATITUDE = "latitude"
                const val LONGITUDE = "longitude"
                const val ADDRESS = "address"
                const val LOCALITY = "locality"
                const val TYPE = "type"
                const val KEYWORD = "keyword"
                const val UPDATE_TIME = "update_time"
            }
        }
    }
}
