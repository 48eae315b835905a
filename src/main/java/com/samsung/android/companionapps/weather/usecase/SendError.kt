/*
 * Sends an error signal to the watch through the plug-in repository and hands the watch's answer
 * to onSendResult. The mutex is taken with tryLock, so an overlapping call returns at once instead
 * of waiting in a queue.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.util.Log
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

class SendError(
    val application: Application,
    private val plugInRepo: WeatherPlugInRepo
) : PureUsecase {
    private val mutex = Mutex()

    override suspend fun invoke() {
        if (!mutex.tryLock()) return

        try {
            // The 100 ms pause keeps the lock held, so repeated calls within that window are
            // dropped and do not send again.
            delay(100)
            plugInRepo.sendError { success -> onSendResult(success) }
        } finally {
            // The unlock sits in finally so that a cancelled delay cannot leave the mutex held and
            // block every later call.
            mutex.unlock()
        }
    }

    companion object {
        /** The watch's answer to the error send: only logged. */
        @JvmStatic
        fun onSendResult(success: Boolean): Any {
                Log.i(
                    "[WEATHER_PLUGIN]", "send error to watch " +
                            if (success) "success"
                            else "failed"
                )
                return Unit
        }
    }
}
