/*
 * Turns each ReminderAlertsPopupMenuList entry into the fragment's string for its displayStringId,
 * and null into null, so it can take InitDataHandlerMap7's output.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.ReminderAlertsPopupMenuList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap8(
    @PublishedApi internal val upstream: Flow<ReminderAlertsPopupMenuList?>,
    @PublishedApi internal val fragment: DoublePinchFragment
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // getString runs at every emission, so the fragment must stay attached while this flow is
        // collected.
        upstream.collect(InitDataHandlerMap8Collector(collector, fragment))
    }
}
