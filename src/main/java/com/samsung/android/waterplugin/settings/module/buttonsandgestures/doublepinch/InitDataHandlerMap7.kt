/*
 * Maps each key string from upstream to the first ReminderAlertsPopupMenuList entry, in
 * declaration order, whose key equals it, or null if none matches.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.ReminderAlertsPopupMenuList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap7(
    @PublishedApi internal val upstream: Flow<String?>
) : Flow<ReminderAlertsPopupMenuList?> {

    override suspend fun collect(collector: FlowCollector<ReminderAlertsPopupMenuList?>) {
        // Each collect re-collects upstream, so the lookup runs again for every value.
        upstream.collect(InitDataHandlerMap7Collector(collector))
    }
}
