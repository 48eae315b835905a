/*
 * Forwards an integer hand-over result for a node to the communicator on the io dispatcher. The
 * value is passed as is, with no range check here.
 */
package com.samsung.android.companionapps.bixby.domain.common

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import kotlinx.coroutines.withContext

class SendHandOverResultUseCase(
    private val communicator: WearBixbyCommunicator,
    private val dispatcherProvider: DispatcherProvider,
) {
    suspend fun postHandOverResult(nodeId: String, result: Int) {
        withContext(dispatcherProvider.io) { communicator.setHandOverResult(nodeId, result) }
    }
}
