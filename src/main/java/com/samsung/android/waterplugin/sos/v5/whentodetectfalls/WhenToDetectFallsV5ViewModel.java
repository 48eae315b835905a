package com.samsung.android.waterplugin.sos.v5.whentodetectfalls;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

import kotlinx.coroutines.D;

/**
 * Exposes the fall-detection status LiveData from the holder's use case. Work started with
 * viewModelScope is cancelled once this view model is cleared.
 */
public final class WhenToDetectFallsV5ViewModel extends ViewModel {
    public final com.google.firebase.platforminfo.c holder;
    public final MutableLiveData liveData;

    public WhenToDetectFallsV5ViewModel(com.google.firebase.platforminfo.c holder) {
        this.holder = holder;
        MutableLiveData mutableLiveData = (MutableLiveData) ((FallDetectionUseCase) holder.b_3).statusLiveData;
        this.liveData = mutableLiveData;
        D.F(ViewModelKt.getViewModelScope(this), null, null, new SOSDFWhenToDetectFallsViewModelV5$1(this, null), 3);
    }

    /**
     * Stops the fall-detection use case when this view model is discarded.
     */
    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        super.onCleared();
        ((FallDetectionUseCase) this.holder.b_3).stop();
    }
}
