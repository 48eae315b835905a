/*
 * Hilt-injected wearable listener service that passes each capability change, data change and
 * incoming message unchanged to the injected WeatherDataViewModel, which does all the handling.
 * The service keeps no state of its own, and the view model must be injected before any callback
 * runs, which Hilt does when the service is created.
 */
package com.samsung.android.companionapps.weather.service

import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.weather.WeatherDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WeatherWearableListenerService: Hilt_WeatherWearableListenerService() {
    @Inject lateinit var dataViewModel: WeatherDataViewModel

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        dataViewModel.onCapabilityChanged(capabilityInfo)
    }

    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        dataViewModel.onDataChanged(dataEventBuffer)
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        dataViewModel.onMessageReceived(messageEvent)
    }
}
