package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.ReminderAlertsPopupMenuList

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps each key string to the [ReminderAlertsPopupMenuList]
 * entry with that key (or null if none matches) and emits it to [collector].
 *
 * @property collector underlying flow collector.
 */
public class InitDataHandlerMap7Collector<in T>(
    private val collector: FlowCollector<ReminderAlertsPopupMenuList?>
) : FlowCollector<T> {

    /**
     * A key with no matching entry emits null rather than failing. If several entries share a key,
     * the first in declaration order wins.
     */
    override suspend fun emit(value: T) {
        // A null key matches only an entry whose key is itself null.
        val key = value as String?
        return collector.emit(
            ReminderAlertsPopupMenuList.entries
                .firstOrNull { it.key == key }
        )
    }
}
