/*
 * Declares change tracking per node and data string, plus a database-changed signal.
 */
package com.samsung.android.companionapps.calendar.common.model

interface SyncStateModel {
    fun dbChanged()

    fun hasChanged(nodeId: String, data: String): Boolean

    fun syncCompleted(nodeId: String, data: String)
}
