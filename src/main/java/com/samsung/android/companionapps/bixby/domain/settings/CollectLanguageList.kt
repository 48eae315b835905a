package com.samsung.android.companionapps.bixby.domain.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun collectLanguageList(
    source: Flow<List<BixbySupportLanguageInfoItem>?>,
    collector: FlowCollector<List<BixbySupportLanguageInfoItem>>,
) {
    // Null lists from source are dropped; other lists pass through in order.
    source.collect { languages ->
        emitLanguageList(collector, languages)
    }
}
