/*
 * Implements SyncInfoModel by storing every value through the SQLiteManager instance obtained from
 * the context, and adds only time arithmetic on top. The two should methods compare elapsed
 * wall-clock time against fixed windows but never record a new check time themselves. After one of
 * them returns true, the caller has to call setLastFullEventsCheckTime or
 * updateLastHolidayCheckTime, or the check keeps passing. Reads and writes are keyed either by the
 * cross-profile flag or by node id, as the manager methods take them.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager

class SyncInfoModelImpl(context: Context) : SyncInfoModel {
    private val sqLiteManager: SQLiteManager = SQLiteManager.getInstance(context)

    override fun getLastEventSyncTime(isCrossProfile: Boolean): Long {
        // A stored 0 passes through unchanged instead of becoming -30000, so it still reads as 0.
        // Any other value moves back by 30000 ms; for example, 1,700,000,030,000 becomes
        // 1,700,000,000,000.
        val lastEventSyncTime = this.sqLiteManager.getLastEventSyncTime(isCrossProfile)
        // 30 seconds before the stored sync time
        return if (lastEventSyncTime != 0L) lastEventSyncTime - 30000L else lastEventSyncTime
    }

    override fun isFirstSync(nodeId: String): Boolean {
        return this.sqLiteManager.isFirstSync(nodeId)
    }

    override fun setFirstSynced(nodeId: String) {
        // The flag is written through the manager's setEventSynced for this nodeId, and
        // isFirstSync reads it back through the same manager.
        this.sqLiteManager.setEventSynced(nodeId)
    }

    override fun setLastEventSyncTime(isCrossProfile: Boolean, lastEventSyncTime: Long) {
        this.sqLiteManager.setLastEventSyncTime(isCrossProfile, lastEventSyncTime)
    }

    override fun setLastFullEventsCheckTime(currentTimeMillis: Long) {
        this.sqLiteManager.setLastFullEventsCheckTime(currentTimeMillis)
    }

    override fun shouldCheckFullEvents(): Boolean {
        val lastFullEventsCheckTime = this.sqLiteManager.getLastFullEventsCheckTime()
        // The local named currentTimeMillis holds the elapsed milliseconds since the last full
        // check, not the clock. If the stored time is 0, the difference is the whole current epoch
        // time and the check passes. A stored time later than now gives a negative difference and
        // returns false. The test is strict, so exactly 1,814,400,000 ms (21 × 86,400,000) still
        // returns false.
        val currentTimeMillis = System.currentTimeMillis() - lastFullEventsCheckTime
        CLogger.i(TAG, "[shouldCheckFullEvents] lastFullEventsCheckTime : " + lastFullEventsCheckTime + ", diff : " + currentTimeMillis)
        // 21 days
        if (currentTimeMillis > 1814400000L) {
            return true
        }
        return false
    }

    override fun shouldUpdateHoliday(): Boolean {
        val lastHolidaySyncCheckTime = this.sqLiteManager.getLastHolidaySyncCheckTime()
        // This is the same elapsed-time test with a 604,800,000 ms (7 × 86,400,000) window. It
        // only reads the stored time, so it keeps returning true until updateLastHolidayCheckTime
        // runs.
        val currentTimeMillis = System.currentTimeMillis() - lastHolidaySyncCheckTime
        CLogger.i(TAG, "[getLastHolidaySyncTime] lastHolidaySyncTime : " + lastHolidaySyncCheckTime + ", diff : " + currentTimeMillis)
        // 7 days
        if (currentTimeMillis > 604800000L) {
            return true
        }
        return false
    }

    override fun updateLastHolidayCheckTime() {
        // This stamps the current clock itself, unlike setLastFullEventsCheckTime, which takes the
        // time from its caller.
        this.sqLiteManager.setLastHolidaySyncCheckTime(System.currentTimeMillis())
    }

    companion object {
        private const val TAG = "SyncInfoModelImpl"
    }
}
