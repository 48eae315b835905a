/*
 * Keeps an in-memory copy of a watch's Bixby debug settings in a state flow, loads it from the
 * device found by address, and writes it back on request. getDebugSettings fills the flow from two
 * parallel requests. The update methods change only the local copy, so setDebugSettings must run
 * afterwards for edits to reach the device. If the address finds no device or node ID, each call
 * does nothing, and getDowngradeAllAgreedTnCs returns false.
 */
package com.samsung.android.companionapps.bixby.domain.debugsettings

import com.samsung.android.companionapps.bixby.data.debug.BixbyDebugSettings
import com.samsung.android.companionapps.bixby.data.debug.BixbyEndPoint
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class DebugSettingsUseCase(
    private val deviceManager: WearBixbyDeviceManager,
    private val communicator: WearBixbyCommunicator,
    private val systemService: SystemService,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Shared state for every method. It holds default settings until getDebugSettings loads real
     * values.
     */
    private val _debugSettings = MutableStateFlow(BixbyDebugSettings())


    private fun getCurrentDebugSettings(): BixbyDebugSettings {
        return _debugSettings.value
    }


    suspend fun getDebugSettings(deviceAddress: String): StateFlow<BixbyDebugSettings> {
        return withContext(dispatcherProvider.io) {
            // Both requests run at the same time on the IO dispatcher. If no node ID is found, the
            // flow keeps its previous value.
            deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let { nodeId ->
                val wearBixbyClientInfo =
                    async { communicator.getWearBixbyClientInfo(nodeId) }
                val debugSettings = async { communicator.getDebugSettings(nodeId) }
                wearBixbyClientInfo.join()
                // A cancelled client info request leaves the user type empty
                val userType =
                    if (wearBixbyClientInfo.isCancelled) ""
                    else wearBixbyClientInfo.await()?.userType ?: ""
                // The user type from the client info replaces whatever user type the debug
                // settings reply carried.
                _debugSettings.value = debugSettings.await().copy(userType = userType)
            }
            // The same flow instance is returned on every call, so collectors also see later
            // updates.
            _debugSettings
        }
    }


    suspend fun getDowngradeAllAgreedTnCs(deviceAddress: String): Boolean {
        return withContext(dispatcherProvider.io) {
            deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let { nodeId ->
                communicator.getDowngradeAllAgreedTnCs(nodeId)
            } ?: false
        }
    }

    fun isEngBuild() = systemService.isEngBuild()

    /**
     * Sends the current local copy without reloading it, on the caller's dispatcher rather than
     * IO.
     */
    suspend fun setDebugSettings(deviceAddress: String) {
        deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let { nodeId ->
            communicator.setDebugSettings(nodeId, getCurrentDebugSettings())
        }
    }

    suspend fun setDowngradeAllAgreedTnCs(
        enable: Boolean,
        deviceAddress: String
    ) {
        deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let { nodeId ->
            communicator.setDowngradeAllAgreedTnCs(nodeId, enable)
        }
    }


    /**
     * Only requests the privacy settings; the result is discarded.
     */
    suspend fun triggerProvisionTncUpdate(deviceAddress: String) {
        deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let { nodeId ->
            communicator.getPrivacySettings(nodeId)
        }
    }

    /**
     * Each update is a separate read-copy-assign on the flow value.
     */
    fun updateCountryCode(countryCode: String) {
        _debugSettings.value =
            getCurrentDebugSettings().copy(countryCode = countryCode)
    }

    fun updateEndPoint(endPoint: BixbyEndPoint) {
        _debugSettings.value =
            getCurrentDebugSettings().copy(endPoint = endPoint)
    }

    fun updateRendererVersion(rendererVersion: String) {
        _debugSettings.value =
            getCurrentDebugSettings().copy(rendererVersion = rendererVersion)
    }

    /**
     * Stored as the string "true" or "false".
     */
    fun updateSupportSqe(checked: Boolean) {
        _debugSettings.value =
            getCurrentDebugSettings().copy(supportSqe = checked.toString())
    }

}
