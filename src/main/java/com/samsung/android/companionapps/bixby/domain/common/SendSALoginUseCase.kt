/*
 * Hands a result string for one node id to setSALogin on the io dispatcher; the string is
 * forwarded as given, and errors reach the caller.
 */
package com.samsung.android.companionapps.bixby.domain.common

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import kotlinx.coroutines.withContext

class SendSALoginUseCase(
    private val communicator: WearBixbyCommunicator,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend fun sendSALogin(nodeId: String, resultString: String) {
        withContext(dispatcherProvider.io) {
            communicator.setSALogin(nodeId, resultString)
        }
    }
}
