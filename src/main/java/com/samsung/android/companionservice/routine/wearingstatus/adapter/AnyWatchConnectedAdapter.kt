/*
 * Reports whether at least one paired watch is connected, as a read-only Boolean. The value is
 * computed afresh on every get() call. After init, it is pushed to the callback whenever the
 * paired list or connection events emit.
 */
package com.samsung.android.companionservice.routine.wearingstatus.adapter

import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.routine.wearingstatus.LOG
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteData
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteDataAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal class AnyWatchConnectedAdapter(
    private val scope: CoroutineScope,
    private val pairedWatchList: RemoteData<List<String>>,
    private val connectionChangedReceiver: Flow<Any>,
) : RemoteDataAdapter<Boolean> {
    /**
     * Each paired node id is queried and logged, and any() runs only after every entry is checked.
     * A null state counts as not connected, so an empty list gives false.
     */
    override fun get(): Boolean = pairedWatchList.value.mapIndexed { i, nodeId ->
        ConnectionWrapper.getConnectionState(nodeId)?.isConnected.apply {
            LOG.d("AnyWatchConnectedAdapter : [${i + 1}][$nodeId] $this")
        }
    }.any { it == true }

    override val initValue: Boolean
        get() = get()

    /**
     * Writes are ignored, because the value only follows connection state.
     */
    override fun set(value: Boolean) {
    }

    override fun init(onChanged: (Boolean) -> Unit) {
        // Re-evaluate whenever the paired list or any connection state changes
        merge(pairedWatchList.map { }, connectionChangedReceiver).onEach {
            // The list flow is mapped to Unit before merging. Emitted values are never used, since
            // get() rereads the list and every state.
            onChanged(get())
        }.launchIn(scope)
    }
}
