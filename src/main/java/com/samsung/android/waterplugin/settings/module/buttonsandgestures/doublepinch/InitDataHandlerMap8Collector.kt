package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.ReminderAlertsPopupMenuList

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps each [ReminderAlertsPopupMenuList] value to its display
 * string (or null for a null value) and emits it to [collector].
 *
 * @property collector underlying flow collector.
 * @property fragment fragment used to resolve the display strings.
 */
@Suppress("UNCHECKED_CAST")
public class InitDataHandlerMap8Collector<in T>(
    private val collector: FlowCollector<String?>,
    private val fragment: DoublePinchFragment
) : FlowCollector<T> {

    /**
     * A null entry emits null without a string lookup. Any other non-entry value fails the cast
     * with ClassCastException.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            (value as ReminderAlertsPopupMenuList?)?.let {
                fragment.getString(it.displayStringId)
            }
        )
    }
}
