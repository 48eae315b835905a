/*
 * Holds the content-provider authorities, content URIs, table and column names, and constant
 * values used to query the reminder app's data. There are separate authorities for the phone
 * provider and the wearable provider. Reminder and SpaceCategory each group their own table's
 * column names.
 */
package com.samsung.android.companionapps.calendar.common

import android.net.Uri
import android.provider.BaseColumns

object ReminderAppContract {
    const val AUTHORITY: String = "com.samsung.android.app.reminder"
    const val AUTHORITY_WEARABLE: String = "com.samsung.android.heartplugin.companionapps.reminder"
    val URI_REMINDER: Uri = Uri.parse("content://com.samsung.android.app.reminder")
    @JvmField
    val REMINDER_APP_EVENT_COLORS = intArrayOf(
        -9742632,
        -1876663,
        -12803585,
        -16121,
        -6894049,
        -7579930,
        -223690,
        -11815228
    )

    object Reminder {
        // Implements BaseColumns, so its _ID and _COUNT constants are also available through
        // Column.
        object Column : BaseColumns {
            const val ID = "_id"
            const val TITLE = "title"
            const val SPACE_ID = "space_id"
            const val UUID = "uuid"
        }

        const val TABLE_NAME = "reminder"
        // Built from the same authority as URI_REMINDER with an open/ path.
        val URI_OPEN_REMINDER_TIME_VIEW: Uri = Uri.parse("content://com.samsung.android.app.reminder/open/reminder_time_view")
    }

    object SpaceCategory {
        private const val OPEN_SPACE_CATEGORY = "open/space_category"
        @JvmField
        val URI_OPEN_SPACE_CATEGORY: Uri = Uri.parse("content://com.samsung.android.app.reminder/open/space_category")
        @JvmField
        val URI_OPEN_SPACE_CATEGORY_FOR_WEARABLE: Uri = Uri.parse("content://com.samsung.android.heartplugin.companionapps.reminder/open/space_category")
        const val LOCAL_SPACE_ID = "LOCAL_SPACE"
        /**
         * TYPE_SHARE and MEMBER are both 1, so the column a value is read from decides which
         * constant it matches.
         */
        const val TYPE_SHARE = 1
        const val LEADER = 2
        const val MEMBER = 1

        object Column : BaseColumns {
            const val SPACE_ID = "space_id"
            const val NAME = "name"
            const val CATEGORY_COLOR = "category_color"
            const val VISIBLE = "visible"
            const val PIN = "pin"
            const val INDEX = "order_index"
            const val TYPE = "type"
            const val UPDATED_TIME = "updatedTime"
            const val ICON_INDEX = "icon_index"
            const val IS_OWNED_BY_ME = "is_owned_by_me"
            const val IS_DELETED = "is_deleted"
            const val IS_DELETED_FOR_CLOUD = "is_deleted_for_cloud"
        }
    }
}
