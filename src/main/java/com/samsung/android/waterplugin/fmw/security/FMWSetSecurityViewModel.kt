/*
 * Holds the device id, logger and connection-state LiveData for the set-security screen, plus the
 * listener that writes into that LiveData. The state is 0 until registerListener or a callback
 * supplies a value.
 */
package com.samsung.android.waterplugin.fmw.security

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.fmw.log.FMWPluginLogger
import com.samsung.android.waterplugin.CompanionServiceClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FMWSetSecurityViewModel(val mDeviceId: String) : ViewModel() {
	val logger = FMWPluginLogger("FMWSetSecurityViewModel")
	val connectionState: MutableLiveData<Int> = MutableLiveData(0)
	val connStateListener = ConnStateChangedListener(this)

	fun registerListener() {
		// viewModelScope cancels this job when the view model is cleared, so a late result is not
		// written.
		viewModelScope.launch {
			val state = CompanionServiceClient.getInstance().getLatestFmwConnectionState(mDeviceId)
			withContext(Dispatchers.Main) {
				connectionState.value = state
			}
		}
	}
}
