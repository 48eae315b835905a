/*
 * Turns a flow of stored key strings into a flow of MusicAndMediaControllerPopupMenuList entries.
 * Each call to collect subscribes to upstream again and wraps the downstream collector in
 * InitDataHandlerMap1Collector, which looks up each value as it arrives.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.MusicAndMediaControllerPopupMenuList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap1(
    private val upstream: Flow<String>,
) : Flow<MusicAndMediaControllerPopupMenuList?> {
    override suspend fun collect(collector: FlowCollector<MusicAndMediaControllerPopupMenuList?>) {
        // Nothing is read until collect is called, and values pass through one at a time in
        // upstream order, with no buffering.
        upstream.collect(InitDataHandlerMap1Collector(collector))
    }
}
