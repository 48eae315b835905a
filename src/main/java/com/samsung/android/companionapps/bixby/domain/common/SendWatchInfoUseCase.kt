/*
 * Looks up a watch by Bluetooth address and, when it has a node id, sends it an alias name, either
 * as a parameter map posted to a path or as a WatchInfo object. Both public methods run on the io
 * dispatcher and log only whether the address is empty and whether a device was found. They skip
 * sending without any error when the device or its node id is null.
 */
package com.samsung.android.companionapps.bixby.domain.common

import com.samsung.android.companionapps.bixby.data.watch.BixbyWatchDeviceInternal
import com.samsung.android.companionapps.bixby.data.watch.WatchInfo
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.withContext

class SendWatchInfoUseCase(
    private val deviceManager: WearBixbyDeviceManager,
    private val communicator: WearBixbyCommunicator,
    private val dispatcherProvider: DispatcherProvider
) {
    companion object {
        private const val TAG = "SendWatchInfoUseCase"
    }

    /**
     * Logs only these two flags, never the address itself.
     */
    private fun loggingDeviceInfo(address: String, device: BixbyWatchDeviceInternal?) {
        BLog.i(TAG, "address.isEmpty: ${address.isEmpty()}, device.isNull: ${device == null}")
    }

    suspend fun postAliasName(deviceAddress: String, aliasName: String) {
        withContext(dispatcherProvider.io) {
            val device = deviceManager.getDeviceByAddress(deviceAddress)
            loggingDeviceInfo(deviceAddress, device)

            // A null device or a null nodeId skips the post, with no error and no return value.
            device?.nodeId?.let { nodeId ->
                val params = mapOf(
                    "btAddress" to deviceAddress,
                    "requestNodeId" to nodeId,
                    "watchAliasName" to aliasName
                )
                communicator.post("/bixby/watchManager/watchInfo", params)
            }
        }
    }

    suspend fun sendAliasName(deviceAddress: String, aliasName: String) {
        withContext(dispatcherProvider.io) {
            val device = deviceManager.getDeviceByAddress(deviceAddress)
            loggingDeviceInfo(deviceAddress, device)

            // The same skip rule as postAliasName applies here; only the delivery call differs.
            device?.nodeId?.let { nodeId ->
                communicator.setWatchInfo(nodeId, WatchInfo(aliasName = aliasName, btAddress = deviceAddress))
            }
        }
    }
}
