/*
 * Switches to the io dispatcher and forwards the result string for a node to the communicator
 * unchanged. The caller suspends until that call returns, and any exception the communicator
 * throws reaches the caller.
 */
package com.samsung.android.companionapps.bixby.domain.common

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import kotlinx.coroutines.withContext

class SendCpHandOverResultUseCase(
    private val communicator: WearBixbyCommunicator,
    private val dispatcherProvider: DispatcherProvider,
) {
    suspend fun postCpHandOverResult(nodeId: String, resultString: String) {
        withContext(dispatcherProvider.io) { communicator.setCpHandOverResult(nodeId, resultString) }
    }
}
