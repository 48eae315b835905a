/*
 * Holds the reset screen's observable state: a processing flag, the connection state of mDeviceId
 * and the 3P-enabled setting. connState starts as STATE_DISCONNECTED. registerListener replaces it
 * once with the service's latest state. Later changes come through connStateChangedListener, which
 * writes the same LiveData.
 */
package com.samsung.android.waterplugin.fmw.resetwatch

import android.bluetooth.BluetoothProfile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.fmw.log.FMWPluginLogger
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FMWResetWatchViewModel(val mDeviceId: String) : ViewModel() {
    val logger = FMWPluginLogger("ResetWatchViewModel")
    val isProcessing: MutableLiveData<Boolean> = MutableLiveData(false)
    val connState: MutableLiveData<Int> = MutableLiveData(BluetoothProfile.STATE_DISCONNECTED)
    val is3PEnabled: MutableLiveData<Boolean?>

    init {
        // The settings are read for WatchConnectionManager.activeWatchDeviceId, not mDeviceId. A
        // null parcel leaves is3PEnabled holding null.
        val settingsParcel = CompanionServiceClient.instance.getGeneralSettings2(WatchConnectionManager.activeWatchDeviceId)
        is3PEnabled = MutableLiveData(settingsParcel?.is3PEnabled)
    }

    /**
     * This listener filters on mDeviceId and updates connState from binder callbacks.
     */
    val connStateChangedListener = ConnectionStateListener2(this)

    fun registerListener() {
        // The coroutine belongs to viewModelScope, so it is cancelled if the view model is cleared
        // before the state arrives.
        viewModelScope.launch {
            val connectionState = CompanionServiceClient.instance.getLatestFmwConnectionState(mDeviceId)
            withContext(Dispatchers.Main) {
                connState.value = connectionState
            }
        }
    }

}
