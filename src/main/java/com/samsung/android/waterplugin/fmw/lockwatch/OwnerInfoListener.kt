/*
 * Relays owner-name callbacks from the companion service's binder into the view model's ownerName
 * LiveData. It acts only for the matching peer id and only when the name has changed.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.fmw.IFMWWatchOwnerInfoChangedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Watch 소유자 정보 변경을 ViewModel 에 전달하는 Listener class
 */
class OwnerInfoListener(val viewModel: FMWLockWatchViewModel) :
	IFMWWatchOwnerInfoChangedListener.Stub() {

    override fun onWatchOwnerInfoChanged(pPeerId: String?, name: String) {
        with(viewModel) {
            if (this.mDeviceId == pPeerId) {
                val ownerName = this.ownerName.value

                if (ownerName != name) {
                    logger.i("onOwnerInfoChanged: name=[$name]")
                    this.viewModelScope.launch(Dispatchers.Main) {
                        // The local ownerName shadows the LiveData property inside the with block,
                        // so this@with is needed to reach the property. The write is posted to the
                        // main thread, where setValue must run.
                        this@with.ownerName.value = name
                    }
                }
            }
        }
    }
}
