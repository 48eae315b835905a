/*
 * Wraps an upstream flow so that values are collected through a WatchBixbyVersionCollector built
 * around the downstream collector.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WatchBixbyVersionFlow(
    private val upstream: Flow<Any?>,
    private val useCase: BixbySettingsUseCase,
    private val deviceAddress: String,
    private val versionString: String,
) : Flow<Any?> {
    /**
     * Each collect builds a new collector with the same use case, address and version, so separate
     * collections share no collector state.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            WatchBixbyVersionCollector(
                delegate = collector,
                useCase = useCase,
                deviceAddress = deviceAddress,
                versionString = versionString,
            )
        )
    }
}
