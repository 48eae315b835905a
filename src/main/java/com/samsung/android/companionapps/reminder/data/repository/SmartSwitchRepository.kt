/*
 * Stores and reads reminders and space categories for one node id. On save, each spaceId is
 * prefixed with the node id and an underscore, and a null reminder spaceId is saved as
 * LOCAL_SPACE. On read, that prefix is stripped in place on the objects that the data source
 * returns. Reads and writes are therefore expected to use the same nodeId.
 */
package com.samsung.android.companionapps.reminder.data.repository

import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.data.repository.local.SmartSwitchDataSource

class SmartSwitchRepository(private val dataSource: SmartSwitchDataSource) {
    companion object {
        const val TAG = "SmartSwitchRepository"
    }

    fun getRemindersByNodeId(nodeId: String): List<Reminder> {
        val reminders = dataSource.getRemindersByNodeId(nodeId)
        for (r in reminders) {
            val spaceId = r.spaceId ?: "LOCAL_SPACE"
            // With nodeId "n1", "n1_abc" becomes "abc", and a spaceId without the prefix stays as
            // it is. A stored "n1_LOCAL_SPACE" reads back as "LOCAL_SPACE", not null. A null
            // spaceId stays null because of the safe call.
            r.spaceId = r.spaceId?.substringAfter(nodeId + "_", spaceId)
        }
        return reminders
    }

    fun getSpaceCategoryByNodeId(nodeId: String): List<SpaceCategory>? {
        val list = dataSource.getSpaceCategoryByNodeId(nodeId)
        // A null list from the data source skips the loop and is returned as null.
        list?.onEach {
            it.spaceId = it.spaceId.substringAfter(nodeId + "_", it.spaceId)
        }
        return list
    }

    fun saveReminders(nodeId: String, reminderList: List<Reminder>) {
        // Prefixes the spaceId of each reminder's copy() result and saves that list. With nodeId
        // "n1", a null spaceId becomes "n1_LOCAL_SPACE".
        reminderList.map { r -> r.copy() }.toList().onEach { r -> r.spaceId = nodeId + "_" + (r.spaceId ?: "LOCAL_SPACE") }.also {
            dataSource.saveReminders(it)
        }
    }

    fun deleteRemindersByNodeId(nodeId: String){
        dataSource.deleteRemindersByNodeId(nodeId)
    }

    fun updateSpaceCategory(nodeId: String, spaceCategoryList: List<SpaceCategory>) {
        // Space-category spaceIds are non-null, so they are prefixed without the LOCAL_SPACE
        // fallback, as in "n1_" + spaceId.
        spaceCategoryList.map { c -> c.copy() }.toList().onEach { c ->
            c.spaceId = nodeId + "_" + c.spaceId
        }.also {
            dataSource.updateSpaceCategory(it)
        }
    }
}
