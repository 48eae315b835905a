/*
 * Converts each MusicAndMediaControllerPopupMenuList value into the string found through the
 * fragment for its displayStringId.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.MusicAndMediaControllerPopupMenuList
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap2Collector<T>(
    private val unsafeFlow: FlowCollector<String?>,
    private val fragment: DoublePinchFragment
) : FlowCollector<T> {
    /**
     * A null entry, for example from an unmatched key, becomes a null label, and getString is not
     * called.
     */
    override suspend fun emit(value: T) {
        val enumValue = value as MusicAndMediaControllerPopupMenuList?
        unsafeFlow.emit(enumValue?.let { fragment.getString(it.displayStringId) })
    }
}
