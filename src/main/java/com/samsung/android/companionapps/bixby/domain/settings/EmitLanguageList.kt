/*
 * Emits a language list only when it is non-null; a null list emits nothing, while an empty list
 * is still emitted.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import com.samsung.android.companionapps.bixby.data.settings.BixbyLanguage

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitLanguageList(
    collector: FlowCollector<List<BixbyLanguage>>,
    languages: List<BixbyLanguage>?,
) {
    languages?.let { collector.emit(it) }
}
