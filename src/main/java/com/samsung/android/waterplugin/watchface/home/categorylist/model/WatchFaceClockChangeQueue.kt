package com.samsung.android.waterplugin.watchface.home.categorylist.model

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Keys are kept once each, in arrival order; the map answers membership and the queue holds the
 * order.
 */
object WatchFaceClockChangeQueue {

    private val hashMap: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()
    private val queue: ConcurrentLinkedQueue<String> = ConcurrentLinkedQueue()

    fun addKey(key: String) {
        // A key already present is ignored, so it keeps its original place in the queue.
        if (hashMap.containsKey(key)) return
        hashMap[key] = true
        queue.add(key)
    }

    /**
     * Polls from the head until the key is reached, so keys queued before it are dequeued as well;
     * returns true only when the key itself is polled.
     */
    fun removeKey(key: String?): Boolean {
        // If the key exists  in the hashmap, it will be dequeued
        // during clearing the finalized packagenames will be removed
        if (key != null && hashMap.containsKey(key)) {
            // Search the queue to find the key. clear finalized packagenames
            while (queue.isNotEmpty()) {
                // poll() returns null if the queue is empty
                val polledKey = queue.poll() ?: ""

                if (hashMap.containsKey(key)) hashMap.remove(polledKey)
                if (polledKey == key) return true
            }
        }
        return false // Key not found in the hashmap or queue was empty
    }

    /**
     * Reports on the map, not the queue.
     */
    fun isEmptyQueue(): Boolean {
        return hashMap.isEmpty()
    }

    fun getValue(key: String): Boolean {
        return hashMap.containsKey(key)
    }

    fun isContainsKey(key: String?): Boolean {
        return key?.let { hashMap.containsKey(it) } ?: false
    }

    fun clearAll() {
        hashMap.clear()
        queue.clear()
    }
}
