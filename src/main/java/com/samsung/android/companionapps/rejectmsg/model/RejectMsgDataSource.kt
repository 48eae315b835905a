/*
 * Defines the contract for reading and changing the stored list of reject messages, plus a
 * listener hook so callers learn when that data changes and can reload it.
 */
package com.samsung.android.companionapps.rejectmsg.model

import android.os.Bundle

interface RejectMsgDataSource {
    fun getAllMessages(): List<RejectMsgModel>

    fun deleteAllItems()

    fun deleteAndReorder(itemsToUpdate: Bundle?, itemsToDelete: List<Long>?)

    fun insertNewMessage(message: String)

    fun updateMessage(id: Long, message: String)

    fun addRejectMsgDbChangeListener(listener: RejectMsgDbChangeListener)

    fun removeRejectMsgDbChangeListener(listener: RejectMsgDbChangeListener)

    interface RejectMsgDbChangeListener {
        fun onDataChanged()
    }
}
