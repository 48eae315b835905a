/*
 * Records events sync state per node by delegating to the SQLite manager with state type 0, while
 * the holiday model uses type 1. hasChanged consults only the manager's change state for this node
 * and type; the data argument plays no part. dbChanged and syncCompleted log the manager's result.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager

internal class EventsSyncStateModelImpl(private val mContext: Context) : SyncStateModel {
    override fun hasChanged(nodeId: String, data: String): Boolean {
        return SQLiteManager.getInstance(mContext).hasChanged(nodeId, SYNC_STATE_TYPE)
    }

    override fun syncCompleted(nodeId: String, data: String) {
        val completed =
            SQLiteManager.getInstance(mContext).syncCompleted(nodeId, SYNC_STATE_TYPE, data)
        CLogger.i(TAG, "Events sync Completed : $completed")
    }

    override fun dbChanged() {
        val changed = SQLiteManager.getInstance(mContext).dbChanged(SYNC_STATE_TYPE)
        CLogger.i(TAG, "Events changed : $changed")
    }

    companion object {
        private const val TAG = "EventsSyncStateModelImpl"
        private const val SYNC_STATE_TYPE = 0
    }
}
