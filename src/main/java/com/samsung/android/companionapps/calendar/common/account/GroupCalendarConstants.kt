/*
 * Collects the keys, codes and action strings used when working with shared group calendars. These
 * cover extras and preference keys, group type codes, intent actions, change-type letters, JSON
 * field names, request codes and feature ids. Nested interfaces act only as namespaces, so callers
 * write GroupCalendarConstants.RequestCode.ADD and similar. The only value not fixed at compile
 * time is INVITATION_URI.
 */
package com.samsung.android.companionapps.calendar.common.account

import android.net.Uri
import com.samsung.android.sdk.mobileservice.social.group.provider.GroupInvitationProvider

object GroupCalendarConstants {
    const val KEY_GROUP_ID = "group_id"
    const val KEY_GROUP_IDS = "group_ids"
    /**
     * Same text as CreateGroupDialogKey.GROUP_NAME, so the two keys address the same entry if both
     * are used in one bundle.
     */
    const val KEY_GROUP_NAME = "group_name"
    const val KEY_GROUP_TYPE = "group_type"

    const val KEY_GROUP_MEMBER_NAME_SET = "preferences_group_member_name_set"
    /**
     * Group types are stored as four-letter codes, and matching against them is exact and
     * case-sensitive.
     */
    const val TYPE_GENERAL = "GNRL"
    const val TYPE_FAMILY = "FMLY"
    /**
     * Appends the single path segment "group" to GroupInvitationProvider.CONTENT_URI. This is a
     * val, not a const, because the Uri is built when the object is first loaded.
     */
    val INVITATION_URI: Uri = GroupInvitationProvider.CONTENT_URI.buildUpon()
            .appendPath("group")
            .build()
    /**
     * Intent action strings, matched exactly by the receiving component.
     */
    const val ACTION_GROUPS_LIST = "com.sems.action.preference.groups"
    const val ACTION_GROUP_ADD = "com.samsung.android.mobileservice.action.ACTION_GROUP_ADD"
    const val ACTION_GROUP_DETAIL = "com.samsung.android.mobileservice.action.ACTION_GROUP_DETAIL"
    const val ACTION_GROUP_EDIT = "com.samsung.android.mobileservice.action.ACTION_GROUP_EDIT"

    /**
     * One-letter markers for an added, modified or deleted item; each must stay distinct from the
     * other two.
     */
    const val KEY_TYPE_ADDED = "A"
    const val KEY_TYPE_MODIFIED = "M"
    const val KEY_TYPE_DELETED = "D"
    const val CALENDAR_APP_ID = "tivhn39mr9"
    /**
     * Field names read from or written to JSON objects; they must match the remote payload
     * exactly.
     */
    const val JSON_CALENDAR_TITLE = "calendarTitle"
    const val JSON_TIME_ZONE = "timeZone"
    const val JSON_TYPE = "type"
    const val JSON_ITEM_ID = "itemId"
    const val JSON_GROUP_ID = "groupId"
    const val JSON_EVENT_TITLE = "eventTitle"
    const val JSON_LAST_MODIFIER_ID = "lastModifierId"
    const val JSON_LAST_MODIFIER_NAME = "lastModifierName"
    const val JSON_DATE_TIME_START = "dateTimeStart"
    /**
     * Literal text of an empty JSON array, for comparing raw JSON text rather than parsed content.
     */
    const val JSON_IS_EMPTY = "[]"
    const val KEY_LAUNCH_INVITATION_LIST = "key_launch_invitation_list"
    const val JSON_ALL_DAY = "allDay"
    const val ACTION_CLEAR_GROUP_NOTIFICATION = "com.samsung.android.calendar.ACTION_CLEAR_GROUP_NOTIFICATION"

    /**
     * Interfaces with companion objects serve only as namespaces for grouped constants; nothing
     * implements them.
     */
    interface PickType {
        companion object {
            const val ACCOUNT = "account"
            const val GROUP = "group"
            const val GUID = "guid"
            const val NUMBER = "number"
        }
    }

    interface CreateGroupDialogKey {
        companion object {
            const val COLOR = "color"
            const val COLOR_ID = "color_id"
            const val GROUP_NAME = "group_name"
        }
    }

    /**
     * Numeric ids of the item-sharing features, passed as plain Int values.
     */
    interface ServiceFeatureId {
        companion object {
            const val REMINDER_ITEM_SHARING = 102
            const val CALENDAR_ITEM_SHARING = 103
        }
    }

    /**
     * Activity request codes 701 to 705 must stay distinct so a result handler can tell which
     * request returned.
     */
    interface RequestCode {
        companion object {
            const val SERVICE_REGISTER = 701
            const val ADD = 702
            const val SAMSUNG_ACCOUNT_LOGIN = 703
            const val CONTACT_PICKER = 704
            const val CREATE_GROUP = 705
        }
    }

    interface SocialResultKey {
        companion object {
            /**
             * TYPE and GROUP_ID reuse the same text as JSON_TYPE and JSON_GROUP_ID.
             */
            const val TYPE = "type"
            const val GROUP_ID = "groupId"
            const val IDS = "ids"
            const val OPT_IDS = "optIds"
        }
    }

    interface EditSharedCalendarKey {
        companion object {
            const val IS_LEADER = "is_leader"
            const val CALENDAR_CHILD = "calendar_child"
        }
    }

    const val KEY_CREATE_GROUP_DIALOG_RECREATE = "key_create_group_dialog_recreate"
    const val KEY_SHARED_CALENDAR_NAME_LIST = "key_shared_calendar_name_list"
}
