package com.samsung.android.companionapps.bixby.domain.settings

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitLanguageList(
    collector: FlowCollector<List<BixbySupportLanguageInfoItem>>,
    languages: List<BixbySupportLanguageInfoItem>?,
) {
    // A null list is skipped, so collectors never receive null.
    languages?.let { collector.emit(it) }
}
