/*
 * Passes a BixbyMinorAuthorization result for one node id to WearBixbyCommunicator, switching to
 * the provider's io dispatcher for the call.
 */
package com.samsung.android.companionapps.bixby.domain.common

import com.samsung.android.companionapps.bixby.data.auth.BixbyMinorAuthorization
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import kotlinx.coroutines.withContext

class SendMinorAuthorizationUseCase(
    private val communicator: WearBixbyCommunicator,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend fun postMinorAuthorizationResult(nodeId: String, authorization: BixbyMinorAuthorization) {
        // Exceptions from setMinorAuthorizationResult propagate out of withContext to the caller,
        // because nothing here catches them.
        withContext(dispatcherProvider.io) {
            communicator.setMinorAuthorizationResult(nodeId, authorization)
        }
    }
}
