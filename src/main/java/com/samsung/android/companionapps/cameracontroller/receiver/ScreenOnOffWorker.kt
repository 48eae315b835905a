/*
 * A WorkManager coroutine worker that reads a screen action from its input data and passes it to
 * ProviderServiceImpl as a screen-on or screen-off event, with shutdown handled the same as
 * screen-off.
 */
package com.samsung.android.companionapps.cameracontroller.receiver

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScreenOnOffWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): ListenableWorker.Result {
        // A missing action becomes empty, which matches no branch, so the worker does nothing and
        // still succeeds.
        val action = inputData.getString("action") ?: ""
        Debug.logi(Exception(), "Coroutine ScreenOnOffWorker Received action=$action")

        withContext(Dispatchers.Default) {
            when (action) {
                Intent.ACTION_SCREEN_ON -> {
                    ProviderServiceImpl.receiveScreenOnEvent()
                }
                Intent.ACTION_SCREEN_OFF, Intent.ACTION_SHUTDOWN -> {
                    ProviderServiceImpl.receiveScreenOffEvent()
                }
                else -> {}
            }
        }
        // Success is returned for every action, unknown ones included, so WorkManager does not
        // retry this work.
        return Result.success()
    }
}
