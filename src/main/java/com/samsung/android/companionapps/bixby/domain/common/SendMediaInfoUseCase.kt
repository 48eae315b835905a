/*
 * Forwards a MediaInfo value for one node id to WearBixbyCommunicator, running the call on the io
 * dispatcher that the provider supplies.
 */
package com.samsung.android.companionapps.bixby.domain.common

import com.samsung.android.companionapps.bixby.data.watch.MediaInfo
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import kotlinx.coroutines.withContext

class SendMediaInfoUseCase(
    private val communicator: WearBixbyCommunicator,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend fun sendMediaInfo(nodeId: String, mediaInfo: MediaInfo) {
        // The suspend call returns only after setMediaInfo has returned on the io dispatcher.
        withContext(dispatcherProvider.io) {
            communicator.setMediaInfo(nodeId, mediaInfo)
        }
    }
}
