/*
 * Sends the phone's OS version, manufacturer and Bixby availability to a watch node. It builds a
 * ConnectedDeviceInfo on the io dispatcher and passes it to the communicator, and the call
 * suspends until the communicator returns.
 */
package com.samsung.android.companionapps.bixby.domain.common

import com.samsung.android.companionapps.bixby.data.watch.ConnectedDeviceInfo
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import kotlinx.coroutines.withContext

class SendConnectedDeviceInfoUseCase(
    private val communicator: WearBixbyCommunicator,
    private val dispatcherProvider: DispatcherProvider,
) {
    suspend fun sendConnectedDeviceInfo(
        nodeId: String,
        osVersion: String,
        manufacturer: String,
        isBixbyAvailable: Boolean,
    ) {
        withContext(dispatcherProvider.io) {
            // The availability flag travels as text, either "true" or "false".
            val deviceInfo = ConnectedDeviceInfo(osVersion, manufacturer, isBixbyAvailable.toString())
            communicator.setConnectedDeviceInfo(nodeId, deviceInfo)
        }
    }
}
