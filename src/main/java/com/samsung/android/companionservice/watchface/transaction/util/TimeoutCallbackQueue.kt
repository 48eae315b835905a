/*
 * Keeps callbacks in FIFO order and runs each one even if nobody pops it. offer enqueues a
 * callback and starts a main-thread coroutine; after 1500 ms, if the callback is still queued, the
 * coroutine removes it and invokes it through callHandler. pop takes the oldest one for the caller
 * to run, so the later check finds it gone and does nothing. Every access to the queue locks on
 * the queue itself.
 */
package com.samsung.android.companionservice.watchface.transaction.util

import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toHandler
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.handler.CoroutineHandler
import java.util.LinkedList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "TimeoutCallbackQueue"
private const val TIMEOUT_MILLIS = 1500L

internal class TimeoutCallbackQueue(private val callHandler: CoroutineHandler) {
    private val queue = LinkedList<() -> Unit>()
    private val scope = CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
        WFLog.e(TAG, "exception : $throwable")
    })
    private var timeoutCounter = 0

    private fun triggerTimeoutFor(cb: () -> Unit) {
        scope.launch {
            delay(TIMEOUT_MILLIS)
            synchronized(queue) {
                // Lambdas compare by identity, so this finds only the same instance offered
                // earlier.
                if (queue.contains(cb)) {
                    timeoutCounter++
                    WFLog.w(TAG, "time out ($timeoutCounter) : $cb")
                    queue.remove(cb)
                    toHandler(callHandler) { cb.invoke() }
                }
            }
        }
    }
    fun isNotEmpty(): Boolean = synchronized(queue) {
        !queue.isEmpty()
    }
    fun offer(cb: () -> Unit): Boolean  {
        return synchronized(queue) {
            queue.offer(cb)
        }.also {
            triggerTimeoutFor(cb)
        }
    }

    fun pop(): () -> Unit  = synchronized(queue) {
        // Throws NoSuchElementException when empty; check isNotEmpty first.
        queue.pop()
    }
}
