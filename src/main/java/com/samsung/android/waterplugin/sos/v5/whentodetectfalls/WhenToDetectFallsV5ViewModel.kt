/*
 * Exposes the fall-detection use case held in holder to the screen and ties that use case to this
 * view model's lifetime. initialize runs in viewModelScope when the model is created. stop runs
 * when the model is cleared, and liveData passes the use case's selected option straight through.
 */
package com.samsung.android.waterplugin.sos.v5.whentodetectfalls

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import kotlinx.coroutines.launch

class WhenToDetectFallsV5ViewModel(
    val holder: com.google.firebase.platforminfo.c
) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val liveData: LiveData<Int> = (holder.b_3 as FallDetectionUseCase).selectedOption as LiveData<Int>

    init {
        viewModelScope.launch {
            (holder.b_3 as FallDetectionUseCase).initialize()
        }
    }

    override fun onCleared() {
        super.onCleared()
        (holder.b_3 as FallDetectionUseCase).stop()
    }
}
