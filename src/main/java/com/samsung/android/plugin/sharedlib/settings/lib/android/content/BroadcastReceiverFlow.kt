/*
 * Turns broadcasts that match an IntentFilter into a hot flow of context and intent pairs. A
 * single receiver pushes every broadcast into a shared flow that all collectors read. Broadcasts
 * arrive only after register, or after start, which unregisters the receiver once its scope ends.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.android.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.samsung.android.plugin.sharedlib.settings.log.WSLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class BroadcastReceiverFlow(private val filter: IntentFilter) : Flow<Pair<Context, Intent>> {

    constructor(action: String) : this(IntentFilter().apply { addAction(action) })
    constructor(actions: List<String>) : this(IntentFilter().apply { actions.forEach(::addAction) })

    /**
     * There is no replay, so broadcasts received while nobody collects are lost. With collectors
     * present, up to 64 pending items are buffered, and later ones are dropped because tryEmit
     * never suspends.
     */
    private val sharedFlow = MutableSharedFlow<Pair<Context, Intent>>(extraBufferCapacity = 64)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WSLog.i("BroadcastReceiverFlow.onReceive() : $intent")
            sharedFlow.tryEmit(Pair(context, intent))
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<Context, Intent>>) = sharedFlow.collect(collector)

    fun register(context: Context, exported: Boolean = true) {
        context.registerReceiverCompat(receiver, filter, exported)
    }

    fun start(scope: CoroutineScope, context: Context, exported: Boolean = true) {
        register(context, exported)
        // Keeps the receiver registered until the scope's job ends, then unregisters it
        scope.launch {
            // This coroutine is a child of the same job, so the job cannot complete normally while
            // it waits. It ends only when the scope is cancelled or fails.
            scope.coroutineContext.job.join()
        }.invokeOnCompletion { onStartError(this, context, it) }
    }

    companion object {
        /** The scope given to start ended (cancelled or failed, [error]): the receiver goes. */
        @JvmStatic
        fun onStartError(flow: BroadcastReceiverFlow, context: Context, error: Throwable?): Any {
            flow.unregister(context)
            return Unit
        }
    }

    fun unregister(context: Context) {
        // unregisterReceiver throws for a receiver that is not registered, so a second call only
        // prints the error.
        runCatching { context.unregisterReceiver(receiver) }.exceptionOrNull()?.printStackTrace()
    }
}
