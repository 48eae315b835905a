/*
 * Emits the display name dataStore holds for a locale string, or an empty string when there is
 * none, so every input yields one emission.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun BixbySettingsUseCase.emitLanguageDisplayName(
    collector: FlowCollector<String>,
    languageLocaleWithCountry: String,
) {
    collector.emit(
        dataStore.getBixbyLanguage(languageLocaleWithCountry)?.displayName.orEmpty()
    )
}
