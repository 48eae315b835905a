/*
 * Turns a flow of stored key strings into a flow of CalendarAlertsPopupMenuList entries by
 * collecting upstream through InitDataHandlerMap5Collector each time this flow is collected.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.CalendarAlertsPopupMenuList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap5(
    private val upstream: Flow<String>,
) : Flow<CalendarAlertsPopupMenuList?> {
    override suspend fun collect(collector: FlowCollector<CalendarAlertsPopupMenuList?>) {
        // The lookup happens per emission, in upstream order, only while collection is active.
        upstream.collect(InitDataHandlerMap5Collector(collector))
    }
}
