/*
 * Tracks the settings sync state of each node through the shared SQLiteManager instance, passing
 * the fixed type 2 on every call. dbChanged and syncCompleted forward to the manager and log its
 * result. hasChanged combines the manager's changed flag with the data it stored for the node.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager

class SettingsSyncStateModelImpl(private val mContext: Context) : SyncStateModel {
    override fun dbChanged() {
        val result = SQLiteManager.getInstance(mContext).dbChanged(SYNC_STATE_TYPE)
        CLogger.i(TAG, "Settings changed : $result")
    }

    override fun hasChanged(nodeId: String, data: String): Boolean {
        val sqLiteManager = SQLiteManager.getInstance(mContext)
        val hasChanged = sqLiteManager.hasChanged(nodeId, SYNC_STATE_TYPE)
        val syncedData = sqLiteManager.getData(nodeId, SYNC_STATE_TYPE)
        // Needs both the manager's changed flag and data that differs from what was last stored
        // for the node, so offering identical data reports no change.
        return hasChanged && syncedData != data
    }

    override fun syncCompleted(nodeId: String, data: String) {
        val logResult = SQLiteManager.getInstance(mContext).syncCompleted(nodeId, SYNC_STATE_TYPE, data)
        CLogger.i(TAG, "Settings sync Completed : $logResult, $data")
    }

    companion object {
        private const val TAG = "SettingsSyncStateModelImpl"
        private const val SYNC_STATE_TYPE = 2
    }
}
