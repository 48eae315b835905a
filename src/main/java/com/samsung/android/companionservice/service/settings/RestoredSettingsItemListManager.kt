/*
 * Collects restored settings items in memory. Every access locks on the list itself, and get
 * returns a copy so callers can iterate it while other threads keep adding.
 */
package com.samsung.android.companionservice.service.settings

import com.samsung.android.companionservice.linker.settings.restore.RestoredSettingsItemList
import com.samsung.android.companionservice.settings.ssbnr.SettingsBackupItem
import com.samsung.android.plugin.sharedlib.settings.log.WSLog

class RestoredSettingsItemListManager : RestoredSettingsItemList {

    private val TAG = "RestoredSettingsItemListManager"

    private val list = mutableListOf<SettingsBackupItem>()

    override fun add(item: SettingsBackupItem): Boolean {
        // Duplicates are kept, and adding to the list returns true.
        return synchronized(list) { list.add(item) }.also {
            WSLog.d(TAG, "add() : $it (from $item)")
        }
    }

    override fun get(): List<SettingsBackupItem> {
        return synchronized(list) { list.toList() }.also {
            WSLog.d(TAG, "get() : ${it.size}")
        }
    }

    internal fun clear() {
        synchronized(list) {
            WSLog.d(TAG, "clear()")
            list.clear()
        }
    }
}
