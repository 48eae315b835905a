package com.samsung.android.companionapps.weather.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an upstream value only when it is not equivalent to the last kept value. The first value
 * is never emitted.
 */
internal class UpdateFlowImpl<T>(private val upstream: Flow<T>, val areEquivalent: (T, T) -> Boolean): Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        var previousKey: T? = null
        upstream.collect {
            // On the first value there is no key yet, so the value is compared with itself.
            val key = previousKey ?: it

            // The first value only seeds the key; later values are emitted when they differ from it.
            if (previousKey == null) {
                previousKey = key

            } else if (!areEquivalent.invoke(key, it)) {
                // The key moves only on emission, so each value is compared with the last emitted
                // value, not the last received one.
                previousKey = it
                collector.emit(it)
            }
        }
    }
}
