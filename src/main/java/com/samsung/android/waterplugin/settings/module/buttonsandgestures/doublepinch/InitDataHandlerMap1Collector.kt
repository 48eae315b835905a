/*
 * Resolves each emitted string to the first MusicAndMediaControllerPopupMenuList entry whose key
 * equals it, and forwards the result to the wrapped collector.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.MusicAndMediaControllerPopupMenuList
import kotlinx.coroutines.flow.FlowCollector

class InitDataHandlerMap1Collector<T>(
    private val unsafeFlow: FlowCollector<MusicAndMediaControllerPopupMenuList?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast lets this generic collector receive the Flow<String> values; a value of any
        // other type throws ClassCastException here.
        val rawValue = value as String?
        val enumValue = MusicAndMediaControllerPopupMenuList.entries.firstOrNull {
            it.key == rawValue
        }
        // Unmatched keys are not dropped: an unknown or null key emits null, so downstream gets
        // one value for every upstream value.
        unsafeFlow.emit(enumValue)
    }
}
