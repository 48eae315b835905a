/*
 * Builds the ContentValues of dirty flags for a trash reminder. The item status and alarm flags
 * always come from the reminder. An insert also records the uuid and marks every content column as
 * dirty, adding the favorite and weight columns only for newer phone app versions.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao

import android.content.ContentValues
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.repository.remote.source.phoneAppVersion

object TrashDao {
    /**
     * Builds the dirty state [ContentValues] of a trash reminder.
     * On insert, every content column is marked dirty as well.
     */
    fun getDirtyContentValues(reminder: Reminder, isInsert: Boolean): ContentValues {
        val values = ContentValues()
        values.put("item_status", reminder.itemStatusDirty)
        values.put("alarm", reminder.alarmDirty)
        if (isInsert) {
            values.put("reminder_uuid", reminder.uuid)
            values.put("item_color", 1)
            values.put("contents_title", 1)
            values.put("contents_text", 1)
            values.put("web_card", 1)
            values.put("app_card", 1)
            values.put("attached_file", 1)
            values.put("due_date", 1)
            // At 1230000000, favorite is added but not weight. Weight needs a version above
            // 1230500000, which already passes this outer check.
            if (phoneAppVersion > 1220000000) {
                values.put("favorite", 1)
                if (phoneAppVersion > 1230500000) {
                    values.put("weight", 1)
                }
            }
        }
        return values
    }
}
