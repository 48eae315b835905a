/*
 * Asks the reminder provider to sync a set of spaces by bulk-inserting one row per space name into
 * its sync info table, each tagged with a numeric synced_type for its space group.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

object RemoteReminderDao {
    /**
     * Requests a sync of the given spaces
     */
    @JvmStatic
    fun requestSync(
        contentResolver: ContentResolver,
        samsungCloudSpace: Set<String>?,
        graphSpace: Set<String>?,
        socialSpace: Set<String>?,
    ) {
        try {
            // Rows are added cloud first, then graph, then social. A null set adds nothing, so
            // three null sets send an empty array.
            val values = ArrayList<ContentValues>()
            samsungCloudSpace?.forEach {
                it?.let {
                    values.add(ContentValues().apply {
                        put("synced_type", 0)
                        put("synced_space", it)
                    })
                }
            }
            graphSpace?.forEach {
                it?.let {
                    values.add(ContentValues().apply {
                        // Graph spaces use type 2 and social spaces type 1, which does not follow
                        // the argument order.
                        put("synced_type", 2)
                        put("synced_space", it)
                    })
                }
            }
            socialSpace?.forEach {
                it?.let {
                    values.add(ContentValues().apply {
                        put("synced_type", 1)
                        put("synced_space", it)
                    })
                }
            }
            contentResolver.bulkInsert(
                Uri.parse("content://com.samsung.android.app.reminder/open/wear_os_sync_info"),
                values.toTypedArray()
            )
        } catch (e: Exception) {
            // Any failure is only printed, so the caller gets neither a result nor an error.
            e.printStackTrace()
        }
    }
}
