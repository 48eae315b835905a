/*
 * Decides whether quick command syncs are throttled, using timestamps kept in private
 * SharedPreferences that are looked up again on every access, plus one in-memory timestamp. The
 * recipe check only reads its stored time, so callers must call setQuickCommandRecipeSynced after
 * a recipe sync. The command check records its own time.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.utils

import android.content.Context
import android.content.SharedPreferences

import com.samsung.android.bixby.companion.BixbyCompanionContext

object QuickCommandSyncConstraint {

    private const val PREF_QUICK_COMMAND = "pref_quick_command_sdk"
    private const val PREF_KEY_LAST_UPDATED_TIME = "pref_key_quickcommand_last_updated_time"

    private const val PREF_KEY_LAST_RECIPE_SYNC_REQUEST_TIME =
        "pref_key_quickcommand_recipe_last_sync_request_time"

    private val preferences: SharedPreferences
        get() {

            return BixbyCompanionContext.getApplicationContext()
                .getSharedPreferences(PREF_QUICK_COMMAND, Context.MODE_PRIVATE)
        }

    var quickCommandLastUpdateTime: Long
        get() = preferences.getLong(PREF_KEY_LAST_UPDATED_TIME, 0)
        set(time) {
            preferences.edit().putLong(PREF_KEY_LAST_UPDATED_TIME, time).apply()
        }

    fun reset() {

        quickCommandLastUpdateTime = 0
        preferences.edit().putLong(PREF_KEY_LAST_RECIPE_SYNC_REQUEST_TIME, 0).apply()
    }

    fun checkQuickCommandRecipeSyncBlocked(): Boolean {

        val now = System.currentTimeMillis()
        val last = lastQuickCommandRecipeSyncTime

        val elapsed = now - last

        // Blocked only when 0 <= elapsed < 129,600,000 ms. If the clock is set back, elapsed is
        // negative and the check does not block.
        return elapsed in 0 until THROTTLE_QUICK_COMMAND_RECIPE_SYNC
    }

    private var lastQuickCommandSyncRequestTime = 0L

    fun checkQuickCommandSyncBlocked(): Boolean {
        val now = System.currentTimeMillis()
        val elapsed = now - lastQuickCommandSyncRequestTime
        // The time is stored before the check, even when the call is blocked. Calls made every
        // 1000 ms therefore stay blocked indefinitely.
        lastQuickCommandSyncRequestTime = now

        return elapsed in 0 until CONSECUTIVE_THROTTLE_QUICK_COMMAND_SYNC
    }

    fun setQuickCommandRecipeSynced() {

        preferences.edit()
            .putLong(PREF_KEY_LAST_RECIPE_SYNC_REQUEST_TIME, System.currentTimeMillis())
            .apply()
    }

    private val lastQuickCommandRecipeSyncTime: Long
        get() = preferences.getLong(PREF_KEY_LAST_RECIPE_SYNC_REQUEST_TIME, 0L)

    /**
     * 1.5 days: 86,400,000 × 1.5 = 129,600,000 ms, which fits in an Int.
     */
    private const val THROTTLE_QUICK_COMMAND_RECIPE_SYNC = (1000 * 60 * 60 * 24 * 1.5).toInt()

    /**
     * In milliseconds. The value resets to 0 when the process restarts, because it is not
     * persisted.
     */
    private const val CONSECUTIVE_THROTTLE_QUICK_COMMAND_SYNC = 1500

}
