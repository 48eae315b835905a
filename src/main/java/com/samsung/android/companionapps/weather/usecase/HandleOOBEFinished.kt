/*
 * Sets oobe_complete on a node's entity, falling back to GetWeatherDevice when none is stored,
 * saves it and runs SyncWatch; a null node id does nothing.
 */
package com.samsung.android.companionapps.weather.usecase

import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo
import com.samsung.android.companionapps.weather.domain.usecase.BaseUsecase

class HandleOOBEFinished(
    private val plugInRepo: WeatherPlugInRepo,
    private val getWeatherDevice: GetWeatherDevice,
    private val syncWatch: SyncWatch,
) : BaseUsecase {
    suspend operator fun invoke(nodeId: String?) {
        if (nodeId == null) return

        val entity = plugInRepo.getEntity(nodeId) ?: getWeatherDevice(nodeId)
        entity.oobe_complete = true
        plugInRepo.updateEntity(entity)
        syncWatch()
    }
}
