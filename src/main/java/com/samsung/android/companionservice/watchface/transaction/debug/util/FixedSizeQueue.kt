/*
 * Bounded queue whose add drops the oldest item once it is full. Both methods lock the same deque,
 * and toList returns a separate list.
 */
package com.samsung.android.companionservice.watchface.transaction.debug.util


class FixedSizeQueue<T>(private val maxSize: Int) {
    private val deque = ArrayDeque<T>()

    fun add(item: T) {
        synchronized(deque) {
            // With maxSize 10 and ten items held, the eleventh add removes the first one before
            // appending.
            if (deque.size >= maxSize) {
                deque.removeFirst()
            }
            deque.addLast(item)
        }
    }

    fun toList(): List<T> {
        synchronized(deque) {
            return deque.toList()
        }
    }
}
