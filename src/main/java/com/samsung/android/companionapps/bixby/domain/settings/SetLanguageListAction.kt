/*
 * Maps settings languages into BixbyLanguage entries and saves them through the use case in one
 * call.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import com.samsung.android.companionapps.bixby.data.settings.BixbyLanguage
import com.samsung.android.companionapps.bixby.data.settings.BixbySettings

class SetLanguageListAction(
    private val languages: List<BixbySettings.Language>,
    private val useCase: BixbySettingsUseCase,
) {
    suspend fun run() {
        // A null code, type or display name becomes an empty string, so each input yields one
        // entry, in input order.
        val list = languages.map { language ->
            BixbyLanguage(
                language.languageCode ?: "",
                language.languageType ?: "",
                language.languageDisplayName ?: "",
            )
        }
        useCase.saveLanguageList(list)
    }
}
