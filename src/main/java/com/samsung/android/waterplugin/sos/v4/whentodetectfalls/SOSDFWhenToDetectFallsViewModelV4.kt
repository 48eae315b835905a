/*
 * Runs the held FallDetectionUseCase in viewModelScope, which cancels the run when the view model
 * is cleared.
 */
package com.samsung.android.waterplugin.sos.v4.whentodetectfalls

import androidx.lifecycle.viewModelScope
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import kotlinx.coroutines.launch

internal fun WhenToDetectFallsV4ViewModel.runFallDetection() {
    viewModelScope.launch {
        (holder.host as FallDetectionUseCase).run()
    }
}
