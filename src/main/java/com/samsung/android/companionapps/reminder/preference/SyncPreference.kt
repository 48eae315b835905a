/*
 * Persists sync bookkeeping in one private SharedPreferences file, with global phone-app values
 * under fixed keys and per-node values under keys formed as nodeId followed by a suffix. init must
 * run first; until then prefs is null, so every getter returns its default (-1 for versions, 0 for
 * times) and every setter does nothing. The phone first and last sync times reuse the per-node
 * sync-time helpers with fixed ids, which is why clearWearLastSyncTime has to skip the first-sync
 * key when it resets times.
 */
package com.samsung.android.companionapps.reminder.preference

import android.content.Context
import android.content.SharedPreferences

import com.samsung.android.companionapps.reminder.utils.Logger

object SyncPreference {
    private const val TAG = "SyncPreference"
    private const val SYNC_SHARED_PREFERENCE = "com.samsung.android.app.reminder.sync"

    /**
     * Assigned only by init; every accessor goes through it with safe calls.
     */
    var prefs: SharedPreferences? = null

    /**
     * -1 means no value was stored or init has not run.
     */
    @JvmStatic
    var lastWatchSyncVersion: Int
        get() = prefs?.getInt("last_watch_sync_version", -1) ?: -1
        set(value) {
            // apply updates the in-memory values at once and writes to disk in the background.
            prefs?.edit()?.putInt("last_watch_sync_version", value)?.apply()
        }

    @JvmStatic
    var phoneAppVersion: Int
        get() = prefs?.getInt("phone_app_version", -1) ?: -1
        set(value) {
            prefs?.edit()?.putInt("phone_app_version", value)?.apply()
        }

    /**
     * Reminder Phone App first sync time.
     * This time is 0 if not synchronized yet.
     */
    @JvmStatic
    var phoneFirstSyncTime: Long
        get() = getLastSyncTime(REMINDER_PHONE_APP_FIRST_SYNC_TIME)
        set(value) {
            Logger.w(TAG, "Set phoneFirstSyncTime: $value")
            // Stored under the key reminder_first_sync_last_sync_time, so it carries the same
            // suffix as per-node sync times.
            setLastSyncTime(REMINDER_PHONE_APP_FIRST_SYNC_TIME, value)
        }

    /**
     * Reminder Phone App last sync time.
     * This value is 0 before the first synchronization.
     */
    @JvmStatic
    var phoneLastSyncTime: Long
        get() = getLastSyncTime(REMINDER_PHONE_APP_DEFAULT_ID)
        set(value) = setLastSyncTime(REMINDER_PHONE_APP_DEFAULT_ID, value)

    fun init(context: Context) {
        // Calling this again replaces the handle that all accessors read.
        prefs = context.getSharedPreferences(SYNC_SHARED_PREFERENCE, Context.MODE_PRIVATE)
    }

    fun setLastHolidaySyncTime(nodeId: String, lastSyncTime: Long) {
        prefs?.edit()
            ?.putLong("${nodeId}${LAST_HOLIDAY_SYNC_TIME_POSTFIX}", lastSyncTime)
            ?.apply()
    }

    fun setLastSpaceSyncTime(nodeId: String, lastSyncTime: Long) {
        prefs?.edit()
            ?.putLong("${nodeId}${LAST_SPACE_SYNC_TIME_POSTFIX}", lastSyncTime)
            ?.apply()
    }

    /**
     * Example: setLastSyncTime("abc", 500) stores 500 under abc_last_sync_time.
     */
    fun setLastSyncTime(nodeId: String, lastSyncTime: Long) {
        prefs?.edit()
            ?.putLong("${nodeId}$LAST_SYNC_TIME_POSTFIX", lastSyncTime)
            ?.apply()
    }

    fun clearWearLastSyncTime() {
        Logger.w(TAG, "clearWearLastSyncTime")
        // Each matching key is reset by its own edit and apply.
        prefs?.all?.forEach { (key, _) ->
            // firstSyncTime is not cleared
            if ((key.endsWith(LAST_SYNC_TIME_POSTFIX) && !key.startsWith(REMINDER_PHONE_APP_FIRST_SYNC_TIME))
                || key.endsWith(LAST_SPACE_SYNC_TIME_POSTFIX)
                || key.endsWith(LAST_HOLIDAY_SYNC_TIME_POSTFIX)
            ) {
                // Writes 0 rather than removing the key, so the getters report the same 0 as
                // before any sync.
                prefs?.edit()?.putLong(key, 0L)?.apply()
            }
        }
    }

    fun setWatchAppVersion(nodeId: String, watchAppVersion: Int) {
        prefs?.edit()
            ?.putInt("${nodeId}$WATCH_APP_VERSION", watchAppVersion)
            ?.apply()
    }

    /**
     * Returns 0 when nothing is stored for this node or init has not run.
     */
    fun getLastHolidaySyncTime(nodeId: String): Long =
        prefs?.getLong("${nodeId}$LAST_HOLIDAY_SYNC_TIME_POSTFIX", 0L) ?: 0L

    fun getLastSpaceSyncTime(nodeId: String): Long =
        prefs?.getLong("${nodeId}$LAST_SPACE_SYNC_TIME_POSTFIX", 0L) ?: 0L

    fun getLastSyncTime(nodeId: String): Long = prefs?.getLong("${nodeId}$LAST_SYNC_TIME_POSTFIX", 0L) ?: 0L

    /**
     * -1 when no version is stored for this node or init has not run.
     */
    fun getWatchAppVersion(nodeId: String): Int = prefs?.getInt("${nodeId}$WATCH_APP_VERSION", -1) ?: -1

    private const val REMINDER_PHONE_APP_FIRST_SYNC_TIME = "reminder_first_sync"
    private const val REMINDER_PHONE_APP_DEFAULT_ID = "reminder"
    private const val PHONE_APP_VERSION = "phone_app_version"

    private const val WATCH_SYNC_VERSION = "_watch_sync_version"
    private const val WATCH_APP_VERSION = "_watch_app_version"
    private const val PREFIX_LAST = "last"
    private const val LAST_SYNC_TIME_POSTFIX = "_last_sync_time"
    private const val LAST_SPACE_SYNC_TIME_POSTFIX = "_last_space_sync_time"
    private const val LAST_HOLIDAY_SYNC_TIME_POSTFIX = "_last_holiday_sync_time"
}
