/*
 * Builds the watch Bixby version label from the version string and code and emits it.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun BixbySettingsUseCase.emitWatchBixbyVersion(
    collector: FlowCollector<String>,
    versionCode: String,
    deviceAddress: String,
    versionString: String,
) {
    // For example, version "2.1" and code "100" give "2.1 100", or "2.1 100 (QA)" when isQaTesting
    // is true for deviceAddress.
    collector.emit(
        if (isQaTesting(deviceAddress)) {
            "$versionString $versionCode (QA)"
        } else {
            "$versionString $versionCode"
        }
    )
}
