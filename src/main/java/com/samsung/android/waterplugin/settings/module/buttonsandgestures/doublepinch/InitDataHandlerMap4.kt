/*
 * Turns a flow of AlarmAlertsPopupMenuList entries into a flow of display labels. Every collection
 * runs upstream through InitDataHandlerMap4Collector, which resolves strings using the stored
 * fragment.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.AlarmAlertsPopupMenuList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap4(
    private val upstream: Flow<AlarmAlertsPopupMenuList?>,
    private val fragment: DoublePinchFragment
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect call builds a new collector around the same fragment, so no state carries
        // over between collections.
        upstream.collect(InitDataHandlerMap4Collector(collector, fragment))
    }
}
