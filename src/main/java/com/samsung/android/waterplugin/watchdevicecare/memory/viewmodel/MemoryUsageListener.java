/*
 * Binder callback stub that receives memory usage updates through an AIDL interface. It forwards
 * each update into a MutableLiveData handed in by the memory view model.
 */
package com.samsung.android.waterplugin.watchdevicecare.memory.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.companionservice.aidl.watchdevicecare.memory.MemoryUsageChangeListener;
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryUsage;

public final class MemoryUsageListener extends MemoryUsageChangeListener.Stub {
    public final MutableLiveData liveData;

    public MemoryUsageListener(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override // com.samsung.android.companionservice.aidl.watchdevicecare.memory.MemoryUsageChangeListener
    public final void onMemoryUsageChange(MemoryUsage memoryUsage) {
        Log.i(MemoryViewModel.TAG, "onMemoryUsageChange: Data posted to live data inside ViewModel");
        // postValue is used rather than setValue because binder callbacks run on a binder thread,
        // not the main thread. If several posts come before the main thread runs, only the last
        // value is delivered.
        this.liveData.postValue(memoryUsage);
    }
}
