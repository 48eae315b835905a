/*
 * Looks up a watch by address through the device manager and, when the device has a node id, sends
 * a status query or quick-command messages to that node through the communicator. Each public
 * method repeats the same lookup and logs the result. Both send methods switch to the IO
 * dispatcher, while the status check runs on the caller's context.
 */
package com.samsung.android.companionapps.bixby.domain.quickcommands

import com.samsung.android.companionapps.bixby.data.quickCommands.QuickCommands
import com.samsung.android.companionapps.bixby.data.watch.BixbyWatchDeviceInternal
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.withContext

class SendQuickCommandUseCase(
    private val deviceManager: WearBixbyDeviceManager,
    private val communicator: WearBixbyCommunicator,
    private val dispatcherProvider: DispatcherProvider
) {
    companion object {
        private const val TAG = "SendWatchInfoUseCase"
    }

    /**
     * Logs only whether the address is empty and whether a device was found, so the address itself
     * never reaches the log.
     */
    private fun loggingDeviceInfo(deviceAddress: String, result: BixbyWatchDeviceInternal?) {
        BLog.i(
            TAG,
            "address.isEmpty: ${deviceAddress.isEmpty()}," +
                    " device.isNull: ${result == null}"
        )
    }

    suspend fun isDeviceLocked(deviceAddress: String): Boolean {
        val result = deviceManager.getDeviceByAddress(deviceAddress)
        loggingDeviceInfo(deviceAddress, result)

        // The inner return exits the function with the communicator's answer; false comes back
        // only when no device or node id was found.
        return result?.nodeId?.let {
            return communicator.getWatchCurrentStatus(it)
        } ?: false
    }

    suspend fun sendQuickCommandsRunOnWatch(deviceAddress: String, qcList: QuickCommands) {
        withContext(dispatcherProvider.io) {
            val result = deviceManager.getDeviceByAddress(deviceAddress)
            loggingDeviceInfo(deviceAddress, result)

            // A missing device or node id skips the send silently, with no error reported to the
            // caller.
            result?.nodeId?.let {
                communicator.setQuickCommandsRunOnWatch(it, qcList)
            }
        }
    }

    suspend fun sendQuickCommandsSyncRequired(deviceAddress: String) {
        withContext(dispatcherProvider.io) {
            val result = deviceManager.getDeviceByAddress(deviceAddress)
            loggingDeviceInfo(deviceAddress, result)

            result?.nodeId?.let {
                communicator.setQuickCommandsSyncRequired(it)
            }
        }
    }
}
