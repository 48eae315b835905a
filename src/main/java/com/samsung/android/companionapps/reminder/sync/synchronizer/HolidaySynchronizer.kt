/*
 * Reads holiday rows from the content provider at HolidayUtils.holidayUri and sends them as JSON
 * to one watch node over the data layer. requestSync finds the connected nodes on a background
 * coroutine and passes only the first one to syncNodeWithTime. That node is sent holidays unless
 * forceSync is false and its last holiday sync is under a week old. The per-node last sync time in
 * SyncPreference is read by shouldUpdateByTime and written only after sendHoliday returns.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer

import android.content.Context
import android.database.Cursor
import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.sync.DataLayerUtil
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.Holiday
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.HolidayRequestModel
import com.samsung.android.companionapps.reminder.utils.HolidayUtils
import com.samsung.android.companionapps.reminder.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object HolidaySynchronizer {
    const val TAG = "HolidaySynchronizer"

    // A week
    private const val FORCE_SYNC_INTERVAL: Long = 86400 * 1000 * 7

    object CalendarHolidays {
        const val HOLIDAY_TYPE = "holidayType"
        const val DAY = "day"
    }

    /**
     * Returns an empty list when the query yields null or throws. If an exception happens partway
     * through the loop, the rows already added are kept and returned.
     */
    private fun getHolidays(context: Context): List<Holiday> {
        val holidays = ArrayList<Holiday>()
        try {
            val cursor: Cursor = context
                .contentResolver
                .query(
                    HolidayUtils.holidayUri,
                    null, null, null, null
                ) ?: return holidays

            // use closes the cursor even when reading a row throws.
            cursor.use {
                val holidayTypeIdx = it.getColumnIndex(CalendarHolidays.HOLIDAY_TYPE)
                val dayIdx = it.getColumnIndex(CalendarHolidays.DAY)
                while (it.moveToNext()) {
                    val holiday = Holiday(
                        it.getInt(holidayTypeIdx),
                        it.getInt(dayIdx)
                    )
                    holidays.add(holiday)
                }
            }
        } catch (e: Exception) {
            Logger.w(TAG, "HolidayProvider is not supported." + e.message)
        }
        return holidays
    }

    fun sendHoliday(context: Context, nodeId: String) {
        val model = HolidayRequestModel(getHolidays(context))
        Logger.i(TAG, "[sendHoliday] holidays.size: ${model.holidays.size}")
        val json = Gson().toJson(model)
        DataLayerUtil.requestDataByChannelWithRetry(context, nodeId, "holiday_v2", json, 20000)
    }

    fun shouldUpdateByTime(nodeId: String, currentTime: Long): Boolean {
        // The comparison is strict: a last sync exactly one week old does not trigger a send, but
        // one that is a week and a millisecond old does.
        return SyncPreference.getLastHolidaySyncTime(nodeId) < currentTime - FORCE_SYNC_INTERVAL
    }

    fun requestSync(context: Context, forceSync: Boolean = false) {
        // Read before launching, so the stored sync time is the time of the request, not the time
        // the coroutine runs.
        val currentTime = System.currentTimeMillis()
        CoroutineScope(Dispatchers.Default).launch {
            val connected = DataLayerUtil.getConnectedNodes(context)
            // Only the first connected node gets the holidays
            connected.stream().findFirst().ifPresent { nodeId ->
                syncNodeWithTime(connected, forceSync, currentTime, context, nodeId)
            }
        }
    }

    /** requestSync's step for the first connected node (also called by HolidaySyncFunction). */
    @JvmStatic
    fun syncNodeWithTime(connected: List<String>, forceSync: Boolean, currentTime: Long, context: Context, nodeId: String): Unit? {
        Logger.i(TAG, "[requestSync] nodeId: $nodeId (${connected.size})")
        // forceSync skips the age check; otherwise a node synced within the last week is skipped.
        val requestSync = forceSync || shouldUpdateByTime(nodeId, currentTime)
        if (!requestSync) {
            Logger.i(TAG, "[requestSync] Skip $nodeId")
            return Unit
        }

        sendHoliday(context, nodeId)
        // Recorded only after sendHoliday returns, so an exception while sending leaves the old
        // time in place and the next call tries again.
        SyncPreference.setLastHolidaySyncTime(nodeId, currentTime)
        return Unit
    }
}
