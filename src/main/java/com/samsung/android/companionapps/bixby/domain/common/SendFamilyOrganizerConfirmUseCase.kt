/*
 * Passes a BixbyFamilyOrganizerConfirmResult for a watch node to the communicator on the io
 * dispatcher, so the caller's thread is not blocked. The caller suspends until the communicator
 * finishes and receives any exception it throws.
 */
package com.samsung.android.companionapps.bixby.domain.common

import com.samsung.android.companionapps.bixby.data.auth.BixbyFamilyOrganizerConfirmResult
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import kotlinx.coroutines.withContext

class SendFamilyOrganizerConfirmUseCase(
    private val communicator: WearBixbyCommunicator,
    private val dispatcherProvider: DispatcherProvider,
) {
    suspend fun sendFamilyOrganizerConfirm(
        nodeId: String,
        result: BixbyFamilyOrganizerConfirmResult,
    ) {
        withContext(dispatcherProvider.io) { communicator.setFamilyOrganizerConfirm(nodeId, result) }
    }
}
