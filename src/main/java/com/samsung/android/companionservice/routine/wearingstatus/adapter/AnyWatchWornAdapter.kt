/*
 * Reports whether any connected paired watch is being worn. get() keeps the node ids whose
 * connection state is connected, asks WatchStatusCompanionLinker for each one's wearing state, and
 * returns true if any is worn. init merges list, connection and wearing events in scope,
 * recomputing and forwarding the result each time.
 */
package com.samsung.android.companionservice.routine.wearingstatus.adapter

import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.companionservice.routine.wearingstatus.LOG
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteData
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteDataAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal class AnyWatchWornAdapter(
    private val scope: CoroutineScope,
    private val pairedWatchList: RemoteData<List<String>>,
    private val connectionChangedReceiver: Flow<Any>,
    private val wearingChangedReceiver: Flow<Any>,
) : RemoteDataAdapter<Boolean> {
    override fun get(): Boolean = pairedWatchList.value.filter {
        // Watches that are disconnected or have a null state are dropped before the wearing query.
        // A worn but disconnected watch does not count, and an empty or fully disconnected list
        // gives false.
        ConnectionWrapper.getConnectionState(it)?.isConnected == true
    }.mapIndexed { i, nodeId ->
        WatchStatusCompanionLinker.getWatchWearingState(nodeId).apply {
            LOG.d("AnyWatchWornAdapter : [${i + 1}][$nodeId] $this")
        }
    }.any { it }

    override val initValue: Boolean
        get() = get()

    /**
     * Writes are ignored, because the value only follows connection and wearing state.
     */
    override fun set(value: Boolean) {
    }

    override fun init(onChanged: (Boolean) -> Unit) {
        // Re-evaluate whenever the paired list, connection or wearing state changes
        merge(pairedWatchList, connectionChangedReceiver, wearingChangedReceiver).onEach {
            // The emitted item is unused, since get() rereads the current paired list instead.
            onChanged(get())
        }.launchIn(scope)
    }
}
