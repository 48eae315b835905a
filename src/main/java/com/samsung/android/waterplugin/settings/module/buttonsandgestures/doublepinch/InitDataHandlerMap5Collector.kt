/*
 * Resolves each emitted string to the first CalendarAlertsPopupMenuList entry whose key equals it,
 * and forwards that entry or null.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.CalendarAlertsPopupMenuList
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap5Collector<T>(
    private val unsafeFlow: FlowCollector<CalendarAlertsPopupMenuList?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is what makes this generic collector read strings; a value of any other type
        // throws ClassCastException.
        val rawValue = value as String?
        val enumValue = CalendarAlertsPopupMenuList.entries.firstOrNull {
            it.key == rawValue
        }
        // When no entry matches, null is emitted, so downstream gets one result for every upstream
        // key.
        unsafeFlow.emit(enumValue)
    }
}
