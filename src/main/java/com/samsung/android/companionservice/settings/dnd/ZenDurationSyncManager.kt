/*
 * Keeps the phone's zen duration and a watch's do-not-disturb duration in step through three
 * state-flow collectors launched in scope. A local duration that differs from the last watch
 * value, or the sync flag becoming true, calls putZenDurationToWatchApi. A watch duration is
 * written into ZenDuration only while nodeId is set.
 */
package com.samsung.android.companionservice.settings.dnd

import android.content.Context
import com.samsung.android.companionservice.settings.SettingsDataItemParser
import com.samsung.android.companionservice.settings.dnd.ZenDurationSyncManagerKt.LOG
import com.samsung.android.plugin.sharedlib.settings.framework.systemsettings.secure.ZenDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ZenDurationSyncManager( val scope: CoroutineScope, val putZenDurationToWatchApi: () -> Unit ) {
    val nodeId = MutableStateFlow<String?>(null)
    val dataItemSyncDoNotDisturbOn = MutableStateFlow(false)
    /**
     * Starts at -1 until onConnected loads the watch value; after the third collector copies a
     * watch value into ZenDuration, the first collector sees it equal here and skips pushing it
     * back.
     */
    val dataItemDndDuration = MutableStateFlow(-1)

    init {
        ZenDuration.onEach {
            LOG.v("ZenDuration.onEach() : $it")
        }.filter { it != dataItemDndDuration.value }
            .onEach { putZenDurationToWatchApi() }
            .launchIn(scope)

        // A state flow emits only on change, so the push fires when the flag turns true, not again
        // while it stays true.
        dataItemSyncDoNotDisturbOn.onEach {
            LOG.v("dataItemSyncDoNotDisturbOn.onEach() : $it")
        }.filter { it }
            .onEach { putZenDurationToWatchApi() }
            .launchIn(scope)

        // Only apply the watch's duration locally while a node is connected
        dataItemDndDuration.onEach {
            LOG.v("dataItemDndDuration.onEach() : $it")
        }.filter { nodeId.value != null }
            .onEach { ZenDuration.value = it }
            .launchIn(scope)
    }

    /**
     * The duration is loaded before nodeId is set, then the sync flag.
     */
    fun onConnected(context: Context, _nodeId: String) {
        dataItemDndDuration.value = SettingsDataItemParser.getDndDuration(context, _nodeId)
        nodeId.value = _nodeId
        dataItemSyncDoNotDisturbOn.value = SettingsDataItemParser.getSyncDoNotDisturbOn(context, _nodeId)
    }

    fun onDisconnected() {
        // Only nodeId is cleared, which stops watch durations being applied; the other flows keep
        // their last values.
        nodeId.value = null
    }
}
