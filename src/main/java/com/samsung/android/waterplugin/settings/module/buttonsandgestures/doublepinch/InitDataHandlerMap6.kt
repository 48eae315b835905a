/*
 * Turns each upstream value, read as a CalendarAlertsPopupMenuList, into the fragment's string for
 * its displayStringId, or null for a null value.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap6(
    @PublishedApi internal val upstream: Flow<Any?>,
    @PublishedApi internal val fragment: DoublePinchFragment
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect starts a fresh collection of upstream, and a non-null value of another type
        // throws on the cast.
        upstream.collect(InitDataHandlerMap6Collector(collector, fragment))
    }
}
