/*
 * Relays watch-lock callbacks from the companion service's binder into watchLockState. It acts
 * only when the peer id matches mDeviceId and the new flag differs from the current one.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.fmw.IFMWLockWatchStateChangedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Watch 잠금 상태 변경을 ViewModel 에 전달하는 Listener class
 */
class LockStateListener(val viewModel: FMWLockWatchViewModel) :
	IFMWLockWatchStateChangedListener.Stub() {

    override fun onWatchLockStateChanged(pPeerId: String?, pLockState: Boolean) {
        with(viewModel) {
            if (this.mDeviceId == pPeerId) {
                val state = this.watchLockState.value

                if (state != pLockState) {
                    logger.i("onLockStateChanged: state=$pLockState")
                    // Callbacks may arrive off the main thread, while setValue must run on it, so
                    // the update is posted to Dispatchers.Main.
                    this.viewModelScope.launch(Dispatchers.Main) {
                        this@with.watchLockState.value = pLockState
                    }
                }
            }
        }
    }
}
