/*
 * Keeps each weather device's stored connection flag in step with two kinds of event: a Wearable
 * capability change and a connection status for one node. Both paths read the entity from
 * WeatherPlugInRepo, set connection_state and write it back. Only the status path then runs
 * SyncWatch, and only once the device is both connected and has OOBE complete.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.util.Log
import com.google.android.gms.wearable.CapabilityInfo
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo
import com.samsung.android.companionapps.weather.domain.usecase.BaseUsecase
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType

class HandleConnectionChanged(
    private val application: Application,
    private val plugInRepo: WeatherPlugInRepo,
    private val getWeatherDevice: GetWeatherDevice,
    private val syncWatch: SyncWatch,
) : BaseUsecase {
    suspend operator fun invoke(capabilityInfo: CapabilityInfo) {
        // Capability events for any other capability return at once, leaving the repository
        // untouched.
        if (capabilityInfo.name != application.getString(R.string.weather_capability)) {
            return
        }
        capabilityInfo.nodes.forEach {
            val deviceEntity = plugInRepo.getEntity(it.id)

            // Nodes without a stored entity are only logged; this path never adds them.
            if (deviceEntity != null) {
                // A nearby node counts as connected.
                deviceEntity.connection_state = it.isNearby
                plugInRepo.updateEntity(deviceEntity)
            }

            Log.i(
                "[WEATHER_PLUGIN]", "onCapabilityChanged ${when (it.isNearby) {
                    true -> "connected"
                    false -> "disconnected"
                }} ${it.id}"
            )
        }
    }

    suspend operator fun invoke(nodeId: String?, status: ConnectionStatus?) {
        if (nodeId == null) {
            return
        }
        // Unlike the capability path, an unknown node is not skipped: GetWeatherDevice supplies
        // the entity that gets stored. A status whose type is anything but BLUETOOTH marks it
        // disconnected.
        val entity = plugInRepo.getEntity(nodeId) ?: getWeatherDevice(nodeId)
        // Without a known connection type the device is treated as connected
        entity.connection_state = status?.connectionType?.let { it == ConnectionType.BLUETOOTH } ?: true
        plugInRepo.updateEntity(entity)
        if (!entity.connection_state) {
            Log.e("[WEATHER_PLUGIN]", "Device not connected")
            return
        } else if (!entity.oobe_complete) {
            Log.e("[WEATHER_PLUGIN]", "OOBE not complete")
            return
        }
        syncWatch()
    }
}
