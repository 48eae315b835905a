package com.samsung.android.companionapps.weather.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The first list only sets the baseline; later lists emit the items not present in the previous one.
internal class GetChangedItemListFlowImpl<T>(private val upstream: Flow<List<T>>) :
    Flow<List<T>> {

    override suspend fun collect(collector: FlowCollector<List<T>>) {

        // Declared inside collect, so each collector starts with its own baseline.
        var previousKey: List<T>? = null

        upstream.collect {
            if (previousKey == null) {
                previousKey = it
                return@collect
            }

            // minus drops every element found in the previous list, so [1,2,3] after [1,2] gives
            // [3].
            val changedList = it - previousKey!!
            previousKey = it
            // A list that is unchanged or only shrank emits nothing.
            if (changedList.isNotEmpty()) {
                collector.emit(changedList)
            }
        }
    }

}
