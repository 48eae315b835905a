/*
 * Turns a flow of MusicAndMediaControllerPopupMenuList entries into a flow of display labels. Each
 * collection re-collects upstream through InitDataHandlerMap2Collector, which reads strings
 * through the given fragment.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.MusicAndMediaControllerPopupMenuList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap2(
    private val upstream: Flow<MusicAndMediaControllerPopupMenuList?>,
    private val fragment: DoublePinchFragment
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // The fragment is handed to every new collector, so each label lookup runs against it at
        // emission time.
        upstream.collect(InitDataHandlerMap2Collector(collector, fragment))
    }
}
