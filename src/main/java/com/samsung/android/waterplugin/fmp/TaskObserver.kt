/*
 * Runs an FMP task's start and stop work as a lifecycle observer. onCreate launches the start
 * routine on an IO coroutine. onDestroy launches the stop routine and broadcasts that the activity
 * ended. The holders it owns are shared state for both routines. deviceId and stopReason must be
 * set before onDestroy, because the broadcast reads them.
 */
package com.samsung.android.waterplugin.fmp

import android.content.Intent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.load.engine.I
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskObserver : DefaultLifecycleObserver {

    /**
     * This single IO scope serves both routines, and nothing here cancels it, so the stop routine
     * can still run after destroy.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    val wakeLockHolder = MainViewModel3()
    val vibrationHolder = MainViewModel3()
    val soundPlayerState = SoundPlayerState()
    val dndManager = I(8, false)

    var deviceId: String? = null
    var stopReason = REASON_UNKNOWN

    override fun onCreate(owner: LifecycleOwner) {
        FmpLogger.logInfo("FMPTaskObserver", "onCreate() invoked")
        scope.launch {
            startOnCreateTasks(this@TaskObserver)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        FmpLogger.logInfo("FMPTaskObserver", "onDestroy() invoked")
        scope.launch {
            stopOnDestroyTasks(this@TaskObserver)
        }
        // The broadcast goes out straight away and does not wait for the stop routine launched
        // above.
        with(AppResourcesHolder.getAppContext()) {
            sendBroadcast(
                Intent(ACTIVITY_DESTROYED_INTENT).apply {
                    putExtra("device_id", this@TaskObserver.deviceId)
                    putExtra(
                        "reason",
                        when (stopReason) {
                            REASON_TIME_OVER -> "time_over"
                            REASON_CMD_RECVD -> "cmd_received"
                            // Every code from 3 to 12 except 6 reports found_device. Code 6 and
                            // any other unlisted value fall to unknown. For example, stopReason 7
                            // sends "found_device" and 6 sends "unknown".
                            3, 4, 5, 7, 8, 9, 10, 11, 12 -> "found_device"
                            else -> "unknown"
                        }
                    )
                }
            )
        }
    }

    companion object {
        const val REASON_UNKNOWN: Int = 0
        const val REASON_TIME_OVER: Int = 1
        const val REASON_CMD_RECVD: Int = 2

        const val ACTIVITY_DESTROYED_INTENT =
            "com.samsung.android.waterplugin.FMP_ACTIVITY_DESTROYED"
    }

}
