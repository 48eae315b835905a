package com.samsung.android.waterplugin.fmw.main

import androidx.browser.trusted.c
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.fmw.log.FMWLog
import com.samsung.android.waterplugin.CompanionServiceClient

class FMWMainViewModel(val mDeviceId: String) : ViewModel() {
    val tag = c.e(System.currentTimeMillis(), "FMWMainViewModel")
    /**
     * Starting values: not searching, connection state 0, watch state -1.
     */
    val isSearching = MutableLiveData(false)
    val connectionState = MutableLiveData(0)
    val watchState = MutableLiveData(-1)
    val searchingStateListener = FMWMainSearchingStateListener(this)
    val connectionStateListener = FMWMainConnectionStateListener(this)
    val phoneCallWatcher = BatteryLevelListener(this)

    /**
     * Nothing happens when no search is running. The request is also skipped while
     * companionService is null.
     */
    fun turnOffWatchSearchingIfPossible(reason: String) {
        if (isSearching.value == true) {
            FMWLog.i("FMWMainViewModel", "turnOfWatchSearchingIfPossible: reason=$reason")
            CompanionServiceClient.instance.companionService?.changeWatchSearchingState(
                mDeviceId,
                false
            )
        }
    }
}
