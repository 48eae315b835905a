/*
 * Supplies the paired watch node ids from ConnectionWrapper and logs each read. After init, it
 * re-reads and publishes the whole list on every changedFlow emission within scope.
 */
package com.samsung.android.companionservice.routine.wearingstatus.adapter

import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.routine.wearingstatus.LOG
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.remotedata.RemoteDataAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PairedWatchListAdapter(
    private val scope: CoroutineScope,
    private val changedFlow: Flow<Any>,
) : RemoteDataAdapter<List<String>> {
    override fun get(): List<String> {
        return ConnectionWrapper.getPairedWatches().apply { LOG.d("PairedWatchListAdapter : $this") }
    }

    /**
     * Reading initValue runs a live query each time rather than returning a cached list.
     */
    override val initValue: List<String>
        get() = get()

    /**
     * Writes are ignored, because the list comes only from ConnectionWrapper.
     */
    override fun set(value: List<String>) {
    }

    override fun init(onChanged: (List<String>) -> Unit) {
        changedFlow.onEach {
            // Each emission triggers a fresh query, so repeated emissions can deliver the same
            // list again.
            onChanged(get())
        }.launchIn(scope)
    }
}
