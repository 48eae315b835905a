/*
 * Starts the wake lock, the Do Not Disturb override, vibration and music as concurrent child
 * coroutines of the receiving scope, and suspends until all four have completed.
 */
package com.samsung.android.waterplugin.fmp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.startOnCreateTasks(taskObserver: TaskObserver) {
    val wakeJob = launch { taskObserver.wakeLockHolder.acquireWakeLock() }
    val dndJob = launch { taskObserver.dndManager.startDnd() }
    val vibrationJob = launch { taskObserver.vibrationHolder.startVibration() }
    val musicJob = launch { taskObserver.soundPlayerState.startMusic() }
    wakeJob.join()
    dndJob.join()
    vibrationJob.join()
    musicJob.join()
}
