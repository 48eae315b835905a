package com.samsung.android.waterplugin.fmw.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.fmw.log.FMWLog
import com.samsung.android.waterplugin.CompanionServiceClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FMWMainViewModel(private val deviceId: String) : ViewModel() {

    val connectionState = MutableLiveData<Int>()
    val batteryLevel = MutableLiveData<Int>()
    val isSearching = MutableLiveData<Boolean>()

    private fun onConnectionStateChanged(newState: Int) {
        connectionState.value = newState
    }

    private fun onBatteryLevelChanged(newBatteryLevel: Int) {
        batteryLevel.value = newBatteryLevel
    }

    private fun onWatchSearchingStateChanged(isWatchSearching: Boolean) {
        isSearching.value = isWatchSearching
    }

    suspend fun registerListeners() {
        val connector = CompanionServiceClient.connector
        // Any failure, including a null companion service, falls back to "not searching".
        val fmwSearching: Boolean = try {
            connector.companionService!!.getLatestFMWSearchingState(deviceId)
        } catch (e: Exception) {
            FMWLog.e(CompanionServiceClient.TAG, "getLatestFMWSearchingState: error occurred " + e.message)
            e.printStackTrace()
            false
        }
        // This call has no fallback here, so its exception reaches the caller.
        val fmwConnectState: Int = CompanionServiceClient.connector.getLatestFmwConnectionState(deviceId)
        // LiveData.value may only be set on the main thread, so both updates are switched there.
        withContext(Dispatchers.Main) {
            onWatchSearchingStateChanged(fmwSearching)
            onConnectionStateChanged(fmwConnectState)
        }
    }
}
