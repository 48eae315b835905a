/*
 * Copies connection-state callbacks for this view model's device into its connectionState
 * LiveData, skipping other devices and values equal to the current one.
 */
package com.samsung.android.waterplugin.fmw.security

import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.fmw.IFMWConnectionStateChangedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnStateChangedListener(
	private val viewModel: FMWSetSecurityViewModel
) : IFMWConnectionStateChangedListener.Stub() {

	override fun onConnectionStateChanged(deviceId: String?, newState: Int) {
		if (viewModel.mDeviceId == deviceId) {
			val currentState = viewModel.connectionState.value
			if (currentState == null || currentState != newState) {
				viewModel.logger.i("onConnectionStateChanged: state=$newState")
				// AIDL stub callbacks run on a binder thread, and LiveData.value may only be set
				// on the main thread, so the update is launched on Main.
				viewModel.viewModelScope.launch(Dispatchers.Main) {
					viewModel.connectionState.value = newState
				}
			}
		}
	}
}
