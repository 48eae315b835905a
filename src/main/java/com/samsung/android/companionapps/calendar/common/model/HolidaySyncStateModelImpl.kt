/*
 * Tracks whether holiday data needs syncing to a node, storing state in the shared SQLite manager
 * under type 1 so it stays apart from the events state, which uses type 0. Unlike the events
 * model, it also reports a change when the incoming data differs from the data saved by the last
 * syncCompleted for that node.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager

internal class HolidaySyncStateModelImpl(private val mContext: Context) : SyncStateModel {
    override fun dbChanged() {
        val changed = SQLiteManager.getInstance(mContext).dbChanged(SYNC_STATE_TYPE)
        CLogger.i(TAG, "Holiday Changed : $changed")
    }

    override fun hasChanged(nodeId: String, data: String): Boolean {
        val manager = SQLiteManager.getInstance(mContext)
        val savedData = manager.getData(nodeId, SYNC_STATE_TYPE)
        // With no change flag set, a saved "A" and a new "B" still return true.
        return manager.hasChanged(nodeId, SYNC_STATE_TYPE) || savedData != data
    }

    override fun syncCompleted(nodeId: String, data: String) {
        val completed =
            SQLiteManager.getInstance(mContext).syncCompleted(nodeId, SYNC_STATE_TYPE, data)
        CLogger.i(TAG, "Holiday sync Completed : $completed")
    }

    companion object {
        private const val TAG = "HolidaySyncStateModelImpl"
        private const val SYNC_STATE_TYPE = 1
    }
}
