/*
 * Keeps one process-wide map from device ID to the last AREmojiItemData list stored for it; index
 * reads and writes share one lock.
 */
package com.samsung.android.companionservice.watchface.characterwatchface.aremoji.data

import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.util.WFLog
import java.util.HashMap

object AREmojiItemDataRepository {

    private val TAG = "AREmojiItemDataRepository"

    private val repository: HashMap<String, List<AREmojiItemData>> = HashMap()
    private val lock = Object()

    operator fun get(deviceId: String): List<AREmojiItemData> {
        // Only the map lookup is locked; logging and returning happen outside it.
        synchronized(lock) { repository[deviceId] }?.let {
            LogHelper.logCount(it.size, "get ", TAG)
            return it
        }
        // An unknown device ID gives an empty list rather than null.
        return emptyList()
    }

    /**
     * Replaces any earlier list for the same device ID.
     */
    operator fun set(deviceId: String, data: List<AREmojiItemData>) {
        synchronized(lock) {
            repository.put(deviceId, data)
        }
        WFLog.d(TAG, "set")
    }
}
