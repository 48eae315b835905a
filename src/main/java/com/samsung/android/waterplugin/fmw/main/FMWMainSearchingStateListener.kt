/*
 * Forwards watch-searching callbacks from the companion service to the view model, writing
 * isSearching only when the device matches and the flag has changed.
 */
package com.samsung.android.waterplugin.fmw.main

import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.fmw.IFMWSearchingStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.log.FMWLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FMWMainSearchingStateListener(val viewModel: FMWMainViewModel) :IFMWSearchingStateChangedListener.Stub() {
    override fun onWatchSearchingStateChanged(deviceId: String?, state: Boolean) {
        // A null stored value differs from both true and false, so the first matching callback is
        // always written.
        if(viewModel.mDeviceId == deviceId && viewModel.isSearching.value != state){
            FMWLog.i("FMWMainViewModel","onWatchSearchingStateChanged $state")
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.isSearching.value = state
            }
        }
    }
}
