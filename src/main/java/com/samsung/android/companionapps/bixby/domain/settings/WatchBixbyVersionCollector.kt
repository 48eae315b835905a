package com.samsung.android.companionapps.bixby.domain.settings

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes each watch Bixby version code of the upstream and emits its display text to delegate
 * (see emitWatchBixbyVersion).
 */
class WatchBixbyVersionCollector(
    private val delegate: FlowCollector<Any?>,
    private val useCase: BixbySettingsUseCase,
    private val deviceAddress: String,
    private val versionString: String,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        useCase.emitWatchBixbyVersion(delegate, value as String, deviceAddress, versionString)
    }
}
