/*
 * Binder callback that copies connection changes for the view model's own device into its
 * connState LiveData.
 */
package com.samsung.android.waterplugin.fmw.resetwatch

import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.fmw.IFMWConnectionStateChangedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectionStateListener2(private val viewModel: FMWResetWatchViewModel) : IFMWConnectionStateChangedListener.Stub() {

    override fun onConnectionStateChanged(deviceId: String?, connectionState: Int) {
        if (viewModel.mDeviceId == deviceId) {
            // Events for other devices, or ones equal to the current value, are dropped. The write
            // is posted to Dispatchers.Main because LiveData.value may only be set on the main
            // thread, and binder calls can arrive on other threads.
            if (viewModel.connState.value != connectionState) {
                viewModel.logger.i("onConnectionStateChanged: state=$connectionState")
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.connState.value = connectionState
                }
            }
        }
    }

}
