/*
 * Sets up weather support for the application. init gets WeatherDataViewModel through a Hilt entry
 * point, registers WeatherPackageReceiver with its filter, and then runs onCompanionInit on the
 * main dispatcher. destroy unregisters the receiver, so init must run before destroy, because
 * unregistering a receiver that was never registered throws.
 */
package com.samsung.android.companionapps.weather

import android.app.Application
import android.content.Context

import com.samsung.android.companionapps.weather.receiver.WeatherPackageReceiver

import app.entry.point.access.PutAppToSleepState

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherCompanion constructor(val application: Application) {

    private val receiver: WeatherPackageReceiver = WeatherPackageReceiver()
    private lateinit var weatherDataViewModel: WeatherDataViewModel

    private fun initPackageReceiver(context: Context) {
        context.registerReceiver(receiver, WeatherPackageReceiver.filter)
    }

    private fun inject() {
        val entryPoint: WeatherCompanionEntryPoint =
            PutAppToSleepState.getEntryPoint(application, WeatherCompanionEntryPoint::class.java)
        weatherDataViewModel = entryPoint.weatherDataViewModel()
    }

    private fun releasePackageReceiver(context: Context) {
        context.unregisterReceiver(receiver)
    }

    fun destroy() {
        releasePackageReceiver(application)
    }

    fun init() {
        // inject must run first, because the launched coroutine reads the lateinit
        // weatherDataViewModel.
        inject()
        initPackageReceiver(application)

        // Run onCompanionInit on the main dispatcher
        CoroutineScope(Dispatchers.Main).launch {
            weatherDataViewModel.onCompanionInit()
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WeatherCompanionEntryPoint {
        fun weatherDataViewModel(): WeatherDataViewModel
    }

    companion object {
        const val WEATHER_TAG = "[WEATHER_PLUGIN]"
    }
}
