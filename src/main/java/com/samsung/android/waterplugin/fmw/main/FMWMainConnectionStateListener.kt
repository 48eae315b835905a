/*
 * Forwards connection-state callbacks from the companion service to the view model, storing a
 * state only when it belongs to the view model's device and differs from the stored value.
 */
package com.samsung.android.waterplugin.fmw.main

import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.fmw.IFMWConnectionStateChangedListener
import com.samsung.android.companionservice.aidl.fmw.log.FMWLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FMWMainConnectionStateListener(val viewModel: FMWMainViewModel) :IFMWConnectionStateChangedListener.Stub() {
    override fun onConnectionStateChanged(deviceId: String?, state: Int) {
        if(viewModel.mDeviceId == deviceId && (viewModel.connectionState.value == null || viewModel.connectionState.value != state)){
            FMWLog.i("FMWMainViewModel","onConnectionStateChanged: state=$state")
            // Binder callbacks run off the main thread, so the write is posted to the Main
            // dispatcher.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.connectionState.value = state
            }
        }
    }
}
