/*
 * Keeps the unique ids of read quick commands as a string set in a private SharedPreferences file.
 * Each change reads the stored ids, edits a copy and writes the whole set back with apply().
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local

import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger

object QuickCommandReadStatusStore {

    private const val TAG = "QuickCommandReadStatusStore"

    private const val QUICKCOMMAND_PREFERENCE = "quickcommand_preference"
    private const val PREF_KET_READ_UNIQUE_ID = "key_read_unique_id"

    /**
     * Resolved from the application context on every access.
     */
    private val preferences: SharedPreferences
        get() = BixbyCompanionContext.getApplicationContext().getSharedPreferences(QUICKCOMMAND_PREFERENCE, Context.MODE_PRIVATE)

    @JvmStatic
    fun getReadQuickCommandUniqueIds(): List<String> {
        // An absent key gives an empty list, and the order has no meaning because the ids are
        // stored as a set.
        return preferences.getStringSet(PREF_KET_READ_UNIQUE_ID, null)?.toList() ?: listOf()
    }

    private fun setReadQuickCommandUniqueIds(uniqueIds: List<String>) {
        // Duplicates collapse here; for example, stored [A] plus added [A, B] is saved as {A, B}.
        val set = uniqueIds.toSet()
        Logger.i(TAG, "setReadQuickCommandUniqueIds(size: ${set.size})")
        preferences.edit().putStringSet(PREF_KET_READ_UNIQUE_ID, set).apply()
    }

    fun addReadQuickCommandUniqueIds(uniqueIds: List<String>) {
        // An empty input skips the read and the write.
        if (uniqueIds.isEmpty()) {
            return
        }
        setReadQuickCommandUniqueIds(getReadQuickCommandUniqueIds().toMutableList().apply { addAll(uniqueIds) })
    }

    /**
     * Keeps only the stored ids that are also in the given list; for example, stored {A, B} with
     * valid [B, C] leaves {B}.
     */
    fun keepValidReadUniqueIdsOnly(uniqueIds: List<String>) {
        val validReadUniqueIds = getReadQuickCommandUniqueIds().filter {
            uniqueIds.contains(it)
        }
        setReadQuickCommandUniqueIds(validReadUniqueIds)
    }

    fun removeReadQuickCommandUniqueIds(uniqueIds: List<String>) {
        // Ids that are not stored are ignored, and the set is rewritten even when nothing changes.
        setReadQuickCommandUniqueIds(getReadQuickCommandUniqueIds().toMutableList().apply { removeAll(uniqueIds) })
    }
}
