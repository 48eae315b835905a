/*
 * Sends the holiday list to connected nodes and records, per node, whether the current data was
 * delivered. Each send builds a HolidayMessage from HolidayModel and forms a key from the year and
 * the message's string form. SyncStateModel is asked whether that key changed for the node, and
 * the message is sent only if it changed or a force flag is set. A successful result records the
 * key through syncCompleted. SyncInfoModel can periodically mark the data changed, which causes a
 * resend, and all sends serialize on one shared lock.
 */
package com.samsung.android.companionapps.calendar

import android.content.Context
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.message.HolidayMessage
import com.samsung.android.companionapps.calendar.common.message.MessageSender
import com.samsung.android.companionapps.calendar.common.model.HolidayModel
import com.samsung.android.companionapps.calendar.common.model.HolidayModelImpl
import com.samsung.android.companionapps.calendar.common.model.HolidaySyncStateModelImpl
import com.samsung.android.companionapps.calendar.common.model.SyncInfoModel
import com.samsung.android.companionapps.calendar.common.model.SyncInfoModelImpl
import com.samsung.android.companionapps.calendar.common.model.SyncStateModel
import java.util.Calendar

class HolidaySynchronizer(context: Context) {
    private val mHolidayModel: HolidayModel = HolidayModelImpl(context)
    private val mHolidayMessageSender: MessageSender = MessageSender(context)
    private val mSyncStateModel: SyncStateModel = HolidaySyncStateModelImpl(context)
    private val mSyncInfoModel: SyncInfoModel = SyncInfoModelImpl(context)

    /**
     * Sends to each connected node without forcing. The inner sendData takes sLock again, which is
     * allowed because JVM monitors are reentrant.
     */
    fun sendData() {
        synchronized(sLock) {
            for (node in mHolidayMessageSender.connectedNodes) {
                sendData(node.id, false)
            }
        }
    }

    /**
     * A null nodeId returns before the lock is taken. forceSync true sends even when the key has
     * not changed.
     */
    fun sendData(nodeId: String?, forceSync: Boolean) {
        if (nodeId == null) {
            CLogger.e(TAG, "[sendData] NodeId is null.")
            return
        }
        synchronized(sLock) {
            // Takes the year from a Calendar for the current time and default zone. For year Y and
            // message string S, the key becomes "Y/S".
            val test = Calendar.getInstance()
            val year = test[Calendar.YEAR]
            val holiday = getHolidayMessage()
            CLogger.i(
                TAG,
                "Holiday : " + year + "/" + holiday.holidayList.size
            )
            // Runs before hasChanged, so a periodic check that is due marks the data changed and
            // this same call then sends.
            updateHasChangedByDate()
            // hasChanged is evaluated even when forceSync is true.
            if (hasChanged(nodeId, "$year/$holiday") || forceSync) {
                // The send completes asynchronously. Only a successful result records the key, so
                // after a failed send the next call sees the data as changed and tries again.
                mHolidayMessageSender.sendMessage(
                    nodeId, holiday
                ) { result -> onSendResult(this, nodeId, year, holiday, result) }
            } else {
                CLogger.i(TAG, "No Holiday Data changed.")
                // Records the key as completed even when nothing was sent.
                mSyncStateModel.syncCompleted(nodeId, "$year/$holiday")
            }
        }
    }

    private fun getHolidayMessage(): HolidayMessage {
        val holiday = HolidayMessage()
        holiday.type = "/c_calendar/holiday_sync"
        // toMutableList builds a new list, so later changes to the message's list do not affect
        // the model's collection.
        holiday.holidayList = mHolidayModel.holidays.toMutableList()
        return holiday
    }

    /**
     * Once shouldUpdateHoliday is true, updateLastHolidayCheckTime resets the check time, so the
     * forced change fires once per interval.
     */
    private fun updateHasChangedByDate() {
        if (mSyncInfoModel.shouldUpdateHoliday()) {
            mSyncStateModel.dbChanged()
            mSyncInfoModel.updateLastHolidayCheckTime()
            CLogger.i(TAG, "Set holiday db changed.")
        }
    }

    /**
     * Returns false for a null nodeId, which means no send.
     */
    fun hasChanged(nodeId: String?, data: String): Boolean {
        if (nodeId == null) {
            CLogger.e(TAG, "[hasChanged] NodeId is null.")
            return false
        }
        return mSyncStateModel.hasChanged(nodeId, data)
    }

    companion object {
        private const val TAG = "HolidaySynchronizer"

        @Volatile
        private var instance: HolidaySynchronizer? = null
        /**
         * The lock lives in the companion, so it is shared by every instance, including ones not
         * created through getInstance.
         */
        private val sLock = Any()

        /** A holiday send's result for one node (also called by TaskInvoker). */
        @JvmStatic
        fun onSendResult(synchronizer: HolidaySynchronizer, nodeId: String, year: Int, holiday: HolidayMessage, result: Boolean?): Unit? {
            // Records the key only when result is exactly true. False or null is only logged, and
            // the method always returns Unit.
            CLogger.i(TAG, "Send Holiday Data : $result")
            if (result == true) {
                synchronizer.mSyncStateModel.syncCompleted(nodeId, "$year/$holiday")
            }
            return Unit
        }
        /**
         * Double-checked locking on the volatile field, locking on the companion rather than
         * sLock. Only the first caller's context is used, and later contexts are ignored.
         */
        fun getInstance(context: Context): HolidaySynchronizer {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance =
                            HolidaySynchronizer(context)
                    }
                }
            }
            return instance!!
        }
    }
}
