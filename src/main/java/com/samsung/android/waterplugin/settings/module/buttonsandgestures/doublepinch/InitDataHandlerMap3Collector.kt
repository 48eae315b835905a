/*
 * Resolves each emitted string to the first AlarmAlertsPopupMenuList entry whose key matches it,
 * and passes that entry, or null, downstream.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.AlarmAlertsPopupMenuList
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap3Collector<T>(
    private val unsafeFlow: FlowCollector<AlarmAlertsPopupMenuList?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-string value throws ClassCastException here, because T is not checked at compile
        // time.
        val rawValue = value as String?
        val enumValue = AlarmAlertsPopupMenuList.entries.firstOrNull {
            it.key == rawValue
        }
        // An unknown key is forwarded as null instead of being skipped.
        unsafeFlow.emit(enumValue)
    }
}
