/*
 * Creates the screen's view model for one watch. Each call builds a FallDetectionUseCase for
 * watchId with a new FallDetectionMonitor and sets it as host of a new SosActionCallbacks. It then
 * wraps that holder in a WhenToDetectFallsV4ViewModel, whatever modelClass asks for.
 */
package com.samsung.android.waterplugin.sos.v4.whentodetectfalls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionMonitor
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

class WatchIdViewModelFactory(val watchId: String) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val holder = SosActionCallbacks()
        val monitor = FallDetectionMonitor()
        val useCase = FallDetectionUseCase(watchId, monitor)
        holder.host = useCase

        @Suppress("UNCHECKED_CAST")
        return WhenToDetectFallsV4ViewModel(holder) as T
    }
}
