/*
 * Ties an FMP task's lifetime to this view model. Creating the model moves a private lifecycle to
 * STARTED and attaches the task observer. Clearing it hands the stop reason and watch id to that
 * observer, then moves the lifecycle to DESTROYED.
 */
package com.samsung.android.waterplugin.fmp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel

import java.util.concurrent.atomic.AtomicInteger

class MainViewModel2(
    val linkedWatchId: String
) : ViewModel() {

    val pendingCount = AtomicInteger(0)
    val lifecycleOwner: FmpLifecycleOwner
    var stopReason: Int = TaskObserver.REASON_UNKNOWN

    init {
        lifecycleOwner = FmpLifecycleOwner()
        FmpLogger.logInfo("FMPMainViewModel", "init: view model invoked")
        FmpLogger.logInfo("FMPTask", "startTask()")
        val registry: LifecycleRegistry = lifecycleOwner.lifecycleRegistry
        registry.currentState = Lifecycle.State.CREATED
        registry.currentState = Lifecycle.State.STARTED
        // The observer is added after the state reaches STARTED, and LifecycleRegistry replays the
        // missed events to a new observer, so TaskObserver.onCreate still runs.
        registry.addObserver(lifecycleOwner.taskObserver)
    }

    override fun onCleared() {
        FmpLogger.logInfo("FMPMainViewModel", "onCleared: invoked")
        val observer = lifecycleOwner.taskObserver
        // These are set before DESTROYED because moving to that state calls TaskObserver.onDestroy
        // at once, and its broadcast reads them.
        observer.stopReason = stopReason
        observer.deviceId = linkedWatchId
        FmpLogger.logInfo("FMPTask", "stopTask()")
        lifecycleOwner.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onCleared()
    }

}
