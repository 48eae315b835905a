/*
 * Sends a result string built by the caller for one node id through setQCSupportedInMobile, on the
 * provider's io dispatcher.
 */
package com.samsung.android.companionapps.bixby.domain.common

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import kotlinx.coroutines.withContext

class SendQCSupportedInMobileUseCase(
    private val communicator: WearBixbyCommunicator,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * resultString is passed through unchanged, and no format is checked or built here.
     */
    suspend fun postQCSupportedInMobile(nodeId: String, resultString: String) {
        withContext(dispatcherProvider.io) {
            communicator.setQCSupportedInMobile(nodeId, resultString)
        }
    }
}
