/*
 * A ReminderRepository that ignores its data source for the members it overrides. The version
 * queries and the count return 0, and the list queries return a new empty list. request does
 * nothing and returns an empty list. Members that are not overridden keep the base class
 * behaviour.
 */
package com.samsung.android.companionapps.reminder.data.repository

import android.content.Context
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.data.model.SyncItem
import com.samsung.android.companionapps.reminder.data.repository.remote.source.IDataSource

class EmptyReminderRepository(context: Context, dataSource: IDataSource) : ReminderRepository(context, dataSource) {
    companion object {
        const val TAG = "EmptyReminderRepository"
    }

    override fun getDataSourceVersion(): Int = 0
    override fun getDataSourceSpecVersion(): Int = 0
    override fun getSyncItem(): List<SyncItem> = ArrayList()
    override fun getCompleteItemCount(): Int = 0
    override fun getAllSpaceCategory(): List<SpaceCategory> = ArrayList()
    /**
     * All four input lists are ignored, so no insert, update or delete takes place, and the caller
     * always gets an empty list back.
     */
    override fun request(insertReminderList: List<Reminder>,
                         updateReminderList: List<Reminder>,
                         deleteReminderUuidList: List<String>,
                         deleteReminderList: List<Reminder>): List<String> = ArrayList()
}
