/*
 * Turns a flow of stored key strings into a flow of AlarmAlertsPopupMenuList entries. Each collect
 * call subscribes to upstream again through InitDataHandlerMap3Collector, which does the per-value
 * lookup.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.AlarmAlertsPopupMenuList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap3(
    private val upstream: Flow<String>,
) : Flow<AlarmAlertsPopupMenuList?> {
    override suspend fun collect(collector: FlowCollector<AlarmAlertsPopupMenuList?>) {
        // Values are resolved lazily and in order, one for each upstream emission.
        upstream.collect(InitDataHandlerMap3Collector(collector))
    }
}
