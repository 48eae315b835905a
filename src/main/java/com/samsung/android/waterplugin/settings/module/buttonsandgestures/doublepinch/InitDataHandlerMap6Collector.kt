package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.CalendarAlertsPopupMenuList

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps each [CalendarAlertsPopupMenuList] value to its display
 * string (or null for a null value) and emits it to [collector].
 *
 * @property collector underlying flow collector.
 * @property fragment fragment used to resolve the display strings.
 */
@Suppress("UNCHECKED_CAST")
public class InitDataHandlerMap6Collector<in T>(
    private val collector: FlowCollector<String?>,
    private val fragment: DoublePinchFragment
) : FlowCollector<T> {

    /**
     * The cast is unchecked, so a value that is neither null nor a CalendarAlertsPopupMenuList
     * fails with ClassCastException here. A null value emits null and resolves no string.
     */
    override suspend fun emit(value: T) {
        return collector.emit(
            (value as CalendarAlertsPopupMenuList?)?.let {
                fragment.getString(it.displayStringId)
            }
        )
    }
}
