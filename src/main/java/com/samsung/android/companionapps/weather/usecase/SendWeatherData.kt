/*
 * Builds a snapshot for the watch and sends it through the plug-in repository. sendData fetches
 * the weather list, the settings and the profile from the three injected use cases in that order
 * and logs a summary of each. It then wraps them with the current time in a WearDto, compresses
 * it, and hands it over with a callback that logs the outcome. invoke guards sendData with a mutex
 * and a 200 ms delay.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.util.Log
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo
import com.samsung.android.companionapps.weather.domain.entity.weather.isCurrentLocation
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase
import com.samsung.android.companionapps.weather.wear.service.converter.compress
import com.samsung.android.companionapps.weather.wear.service.model.WearDto
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

class SendWeatherData(
    val application: Application,
    private val plugInRepo: WeatherPlugInRepo,
    private val getWearWeatherDto: GetWearWeatherDto,
    private val getWearSettingDto: GetWearSettingDto,
    private val getWeatherProfileDto: GetPlugInProfileDto,
) : PureUsecase {

    private suspend fun sendData() {
        val wears = getWearWeatherDto()
        val count = wears.size
        val hasCur = wears.any { it.location.isCurrentLocation() }
        // Each key is the location id cut to at most six characters, with "!!" in front for the
        // current location: a current "ABCDEFGH" gives "!!ABCDEF", and a non-current "XY" stays
        // "XY".
        val keys = wears.map {
            when (it.location.isCurrentLocation()) {
                true -> {
                    // endIndex is the smaller of the length and 6, so the slice never runs past
                    // the end; an empty id slices the empty range 0..-1 without throwing.
                    val endIndex = if (it.location.id.length > 6) {
                        6
                    } else {
                        it.location.id.length
                    }
                    "!!" + it.location.id.slice(0..(endIndex - 1))
                }

                false -> {
                    val endIndex = if (it.location.id.length > 6) {
                        6
                    } else {
                        it.location.id.length
                    }
                    it.location.id.slice(0..(endIndex - 1))
                }
            }
        }
        // With two locations this logs, for example, "count is 2 has current true keys ([!!ABCDEF,
        // XY])", because the list prints in brackets.
        var logMessage = "SendWeatherData] count is $count has current $hasCur keys ("
        logMessage += "$keys)"
        Log.i("[WEATHER_PLUGIN]", logMessage)

        val settings = getWearSettingDto()
        val settingDto = settings.let {
            "SendWeatherSettingDto]" +
                "  cpType ${it.cpType}" +
                " autoRefresh ${it.autoRefresh}" +
                " tempScale ${it.tempScale}" +
                " ppAgreement ${it.ppAgreement}" +
                " locatingSucceed ${it.locatingSucceed}" +
                " favoriteLocation ${it.favoriteLocation}" +
                " nextAutoRefresh ${it.nextAutoRefresh}" +
                " supportAutoRefresh ${it.supportAutoRefresh}" +
                " units ${it.units}"
        }
        Log.i("[WEATHER_PLUGIN]", settingDto)

        val profiles = getWeatherProfileDto()
        val profileDto = profiles.let {
            "SendWeatherProfileDto]" +
                "  oneUiVersion ${it.oneUiVersion}" +
                " firstApiLevel ${it.firstApiLevel}" +
                " ppVersion ${it.ppVersion}" +
                " countryCode ${it.countryCode}" +
                " salesCode ${it.salesCode}" +
                " contentRuleDto ${it.contentRuleDto}"
        }
        Log.i("[WEATHER_PLUGIN]", profileDto)

        // The timestamp is taken after all three fetches, and the DTO is compressed before the
        // repository receives it.
        plugInRepo.sendData(
            WearDto(
                wears,
                settings,
                profiles,
                System.currentTimeMillis()
            ).compress(),
            { onSendResult(it) }
        )
    }

    // Guards against sending again while a send is still in progress
    private val mutex = Mutex()

    override suspend operator fun invoke() {
        // tryLock fails while another call holds the lock, and that call returns at once; it is
        // dropped, not queued, so overlapping calls produce one send.
        if (!mutex.tryLock()) {
            return
        }
        try {
            // The wait happens with the lock held, so any call that arrives during these 200 ms is
            // dropped too.
            delay(200)
            sendData()
        } finally {
            // Unlocking in finally frees the mutex even when the delay is cancelled or sendData
            // throws, so later calls are not shut out.
            mutex.unlock()
        }
    }

    companion object {
        /** The watch's answer to the send: only logged. */
        @JvmStatic
        fun onSendResult(result: Boolean): Any {
        Log.i("[WEATHER_PLUGIN]", "send to watch ${if (result) "success" else "failed"}")
        return Unit
        }
    }
}
