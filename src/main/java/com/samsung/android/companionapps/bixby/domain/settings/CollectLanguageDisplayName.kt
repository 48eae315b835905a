/*
 * Forwards each locale string from the source flow to emitLanguageDisplayName, which emits that
 * locale's display name to the collector.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun BixbySettingsUseCase.collectLanguageDisplayName(
    source: Flow<String>,
    collector: FlowCollector<String>,
) {
    source.collect { languageLocaleWithCountry ->
        emitLanguageDisplayName(collector, languageLocaleWithCountry)
    }
}
