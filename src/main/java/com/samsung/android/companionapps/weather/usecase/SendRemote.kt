/*
 * Triggers the repository's remote send and passes the Boolean it reports to onSendResult, which
 * writes an info line under the plug-in tag.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.util.Log
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase

class SendRemote(
    val application: Application,
    private val plugInRepo: WeatherPlugInRepo
) :
    PureUsecase {

    override suspend operator fun invoke() {
        // invoke sends no data of its own; the outcome reaches only the log, and invoke returns
        // Unit either way.
        plugInRepo.sendRemote { onSendResult(it) }
    }

    companion object {
        /** The watch's answer to the send: only logged. */
        @JvmStatic
        fun onSendResult(result: Boolean): Any {
        Log.i("[WEATHER_PLUGIN]", "send remote to watch ${if (result) "success" else "failed"}")
        return Unit
        }
    }
}
