/*
 * Relays connection-state callbacks from the companion service's binder into
 * FMWLockWatchViewModel.connectionState. It ignores callbacks for any other peer id, and any
 * status equal to the current value.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.fmw.IFMWConnectionStateChangedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 연결 상태 변경을 ViewModel 에 전달하는 Listener class
 */
class ConnectionStateListener2(val viewModel: FMWLockWatchViewModel) :
    IFMWConnectionStateChangedListener.Stub() {

    override fun onConnectionStateChanged(pPeerId: String?, pStatus: Int) {
        with(viewModel) {
            if (this.mDeviceId == pPeerId) {
                val state = this.connectionState.value

                if (state != pStatus) {
                    logger.i("onConnectionStateChanged: state=$pStatus")
                    // Binder callbacks may arrive off the main thread, while setValue must run on
                    // it, so the write is posted to Dispatchers.Main.
                    this.viewModelScope.launch(Dispatchers.Main) {
                        this@with.connectionState.value = pStatus
                    }
                }
            }
        }
    }
}
