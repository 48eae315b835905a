/*
 * Relays each list from the source flow to emitLanguageList, so null lists are dropped and only
 * non-null lists reach the collector.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import com.samsung.android.companionapps.bixby.data.settings.BixbyLanguage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun collectLanguageList(
    source: Flow<List<BixbyLanguage>?>,
    collector: FlowCollector<List<BixbyLanguage>>,
) {
    source.collect { languages ->
        emitLanguageList(collector, languages)
    }
}
