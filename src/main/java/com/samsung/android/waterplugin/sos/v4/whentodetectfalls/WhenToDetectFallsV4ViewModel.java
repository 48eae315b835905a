/*
 * Gives the screen the fall detection status LiveData and ties the use case's start and stop to
 * this view model's lifetime. The constructor takes the status LiveData first, then launches start
 * in viewModelScope. onCleared calls stop.
 */
package com.samsung.android.waterplugin.sos.v4.whentodetectfalls;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WhenToDetectFallsV4ViewModel extends ViewModel {
    public final SosActionCallbacks holder;
    public final MutableLiveData liveData;

    public WhenToDetectFallsV4ViewModel(SosActionCallbacks sosActionCallbacks) {
        this.holder = sosActionCallbacks;
        // host is cast to FallDetectionUseCase, so any other host type fails here with
        // ClassCastException before start is launched.
        MutableLiveData mutableLiveData = (MutableLiveData) ((FallDetectionUseCase) sosActionCallbacks.host).getStatusLiveData();
        this.liveData = mutableLiveData;
        // The launch uses viewModelScope, so the coroutine is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            // The watch's fall detection status starts to be followed; onCleared stops it.
            ((FallDetectionUseCase) sosActionCallbacks.host).start();
            return Unit.INSTANCE;
        });
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        ((FallDetectionUseCase) this.holder.host).stop();
        super.onCleared();
    }
}
