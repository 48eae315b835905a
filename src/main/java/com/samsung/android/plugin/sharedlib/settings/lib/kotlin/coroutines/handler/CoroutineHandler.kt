/*
 * Runs posted suspend blocks one at a time, in posting order, on one consumer coroutine reading an
 * unlimited channel. Each start builds a fresh scope and channel pair. clear cancels the scope and
 * starts a new pair, while close only cancels it. Cancelling ends the consumer, and its completion
 * handler closes that channel, so posts fail until clear runs again. A block's exception is logged
 * and the loop moves on to the next block.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.handler

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.identity
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class CoroutineHandler(private val parentScope: CoroutineScope? = null) {
    companion object {
        private val defaultDispatcher = Dispatchers.Default
        val log: (String) -> Unit = ::logMessage

        fun logMessage(msg: String) {
            WSLog.d("CoroutineHandler", msg)
        }

        /** A message of the channel loop, marked as such. */
        fun logStartChannel(msg: String) {
            log("startChannel() : $msg")
        }
    }

    private var scope: CoroutineScope? = null
    private lateinit var channel: Channel<suspend CoroutineScope.() -> Unit>

    init {
        startChannel()
    }

    @Synchronized
    private fun cancelScope() {
        scope?.cancel()
    }

    @Synchronized
    fun clear() {
        log("clear()")
        cancelScope()
        startChannel()
    }

    @Synchronized
    fun close() {
        log("close()")
        cancelScope()
    }

    /**
     * Capacity is unlimited, so trySend fails only on a closed channel, e.g. after close() and
     * before clear(); getOrThrow then throws.
     */
    @Synchronized
    fun post(block: suspend CoroutineScope.() -> Unit) = channel.trySend(block).getOrThrow()

    @OptIn(ExperimentalStdlibApi::class)
    private fun CoroutineScope.coroutineScopeFrom() = CoroutineScope(
        coroutineContext + (coroutineContext[CoroutineDispatcher.Key] ?: defaultDispatcher) + SupervisorJob(coroutineContext[Job])
    )

    private fun createCoroutineScope(): CoroutineScope =
        with(parentScope) {
            if (this == null) CoroutineScope(defaultDispatcher + SupervisorJob())
            else coroutineScopeFrom()
        }

    @Synchronized
    private fun startChannel() {
        createCoroutineScope().also { newScope ->
            val newChannel = Channel<(suspend CoroutineScope.() -> Unit)>(Channel.UNLIMITED)
            val identity = newChannel.identity
            newScope.launch {
                logStartChannel("start : $identity")
                for (block in newChannel) {
                    try {
                        block()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        logStartChannel("exception : $identity : $e")
                    }
                }
            }.invokeOnCompletion {
                newChannel.close()
                logStartChannel("complete : $identity : $it")
            }
            // Both fields are swapped together under the lock, so post() always targets the newest
            // channel.
            channel = newChannel
            scope = newScope
        }
    }
}
