/*
 * Reverses the start routine by releasing the wake lock, restoring Do Not Disturb, stopping
 * vibration and stopping music concurrently. It suspends until every one of the four jobs has
 * joined.
 */
package com.samsung.android.waterplugin.fmp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.stopOnDestroyTasks(taskObserver: TaskObserver) {
    val wakeJob = launch { taskObserver.wakeLockHolder.releaseWakeLock() }
    val dndJob = launch { taskObserver.dndManager.stopDnd() }
    val vibrationJob = launch { taskObserver.vibrationHolder.stopVibration() }
    val musicJob = launch { taskObserver.soundPlayerState.stopMusic() }
    wakeJob.join()
    dndJob.join()
    vibrationJob.join()
    musicJob.join()
}
