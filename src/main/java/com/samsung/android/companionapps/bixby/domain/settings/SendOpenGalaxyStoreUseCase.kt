/*
 * Asks a paired watch, looked up by its address, to run the Galaxy Store for a language pack. The
 * one suspend method moves to the IO dispatcher, looks up the device, logs the pack's language,
 * voice style and turn-on flag, then passes the watch's node id and the pack to the communicator.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import com.samsung.android.companionapps.bixby.data.settings.LanguagePackOnDevice
import com.samsung.android.companionapps.bixby.data.watch.BixbyWatchDeviceInternal
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.withContext

class SendOpenGalaxyStoreUseCase(
    private val deviceManager: WearBixbyDeviceManager,
    private val communicator: WearBixbyCommunicator,
    private val dispatcherProvider: DispatcherProvider,
) {

    companion object {
        private const val TAG = "SendOpenGalaxyStoreUseCase"
    }

    suspend fun sendGalaxyStoreRunOnWatch(
        deviceAddress: String,
        languagePackOnDevice: LanguagePackOnDevice,
    ) {
        withContext(dispatcherProvider.io) {
            // A null lookup stays null, but a non-null device of another type makes this cast
            // throw ClassCastException.
            val device = deviceManager.getDeviceByAddress(deviceAddress) as BixbyWatchDeviceInternal?
            BLog.i(TAG, "address.isEmpty: ${deviceAddress.isEmpty()}, device.isNull: ${device == null}")
            val languageCode = languagePackOnDevice.languageCode
            val voiceStyleCode = languagePackOnDevice.voiceStyleCode
            val isDownloadOnParent = languagePackOnDevice.isTurnOnAfterDownload
            BLog.i(
                TAG,
                "language = $languageCode, style = $voiceStyleCode, turnOn = $isDownloadOnParent"
            )
            val nodeId = device?.nodeId
            // With no matching device or no node id, nothing is sent and the call returns without
            // error.
            if (nodeId != null) {
                communicator.setGalaxyStoreRunOnWatch(nodeId, languagePackOnDevice)
            }
        }
    }
}
