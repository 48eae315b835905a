/*
 * Maps each AlarmAlertsPopupMenuList value to the string that the fragment returns for its
 * displayStringId.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.AlarmAlertsPopupMenuList
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap4Collector<T>(
    private val unsafeFlow: FlowCollector<String?>,
    private val fragment: DoublePinchFragment
) : FlowCollector<T> {
    /**
     * A null entry skips the lookup and emits null, so a missing selection yields no label.
     */
    override suspend fun emit(value: T) {
        val enumValue = value as AlarmAlertsPopupMenuList?
        unsafeFlow.emit(enumValue?.let { fragment.getString(it.displayStringId) })
    }
}
