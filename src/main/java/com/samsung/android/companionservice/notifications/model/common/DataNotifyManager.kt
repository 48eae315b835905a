/*
 * Process-wide singleton that coalesces broadcasts per (node id, action) pair. Each pair owns one
 * NotifyTimer, created on first use. A new request cancels that pair's running timer, then either
 * broadcasts at once (force) or schedules the timer again. removeNode and deInit drop timers from
 * the map.
 */
package com.samsung.android.companionservice.notifications.model.common

import android.content.Context
import android.os.Bundle
import com.samsung.android.companionservice.notifications.model.common.utils.NotifyTimer
import com.samsung.android.companionservice.notifications.model.common.utils.sendBroadcast
import com.samsung.android.companionservice.notifications.utils.log.NSLog

class DataNotifyManager private constructor() {
    private val TAG = "DataNotifyManager"
    /**
     * One timer per Key; data-class equality makes equal nodeId and action share an entry.
     */
    private var timerMap = HashMap<Key, NotifyTimer>()

    fun deInit() {
        timerMap.clear()
    }

    /**
     * Because a running timer is cancelled first, repeated non-forced calls for the same key
     * restart one timer rather than stacking. A forced call sends the bundle directly and leaves
     * the timer idle.
     */
    fun notify(context: Context, nodeId: String, action: String, force: Boolean = false, bundle: Bundle = Bundle()) {
        val key = Key(nodeId, action)
        if (!timerMap.containsKey(key)) {
            NSLog.v(TAG, "notify", "create new timer for $key")
            timerMap[key] = NotifyTimer()
        }
        timerMap[key]?.let {
            if (it.isRunning)
                it.cancel()
            if (force)
                sendBroadcast(context, nodeId, action, bundle)
            else
                it.schedule(context, nodeId, action, bundle)
        }
    }

    fun removeNode(nodeId: String) {
        NSLog.v(TAG, "removeNode", nodeId)
        try {
            // The matching keys are copied into a list first, so removals do not change the key
            // set while it is being iterated.
            val removeList = timerMap.keys.filter {
                it.nodeId == nodeId
            }

            if (removeList.isNotEmpty()) {
                removeList.forEach {
                    timerMap.remove(it)
                }
            }
        } catch (e: Exception) {
            NSLog.e(TAG, "removeNode", e.message)
        }
    }

    data class Key(val nodeId: String, val action: String)

    companion object {
        // For Singleton instantiation
        @Volatile
        private var INSTANCE: DataNotifyManager? = null
        fun getInstance(): DataNotifyManager {
            // Double-checked locking: the @Volatile read skips the lock once the instance exists,
            // and the second null check inside the lock stops two threads from both creating one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DataNotifyManager().also {
                    INSTANCE = it
                }
            }
        }
    }
}
