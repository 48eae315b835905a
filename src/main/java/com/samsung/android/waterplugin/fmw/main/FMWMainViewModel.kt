/*
 * Keeps one device's main screen state as LiveData: searching flag, connection state and battery
 * level. registerListeners reads the latest searching and connection states from the companion
 * service and then sets them on the Main dispatcher, because LiveData.value must be set on the
 * main thread. The three listener objects are built with this view model.
 */
package com.samsung.android.waterplugin.fmw.main

import androidx.browser.trusted.c
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.fmw.log.FMWLog
import com.samsung.android.waterplugin.CompanionServiceClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FMWMainViewModel(val mDeviceId: String) : ViewModel() {
    val deviceId: String get() = mDeviceId
    val tag = c.e(System.currentTimeMillis(), "FMWMainViewModel")
    val isSearching = MutableLiveData(false)
    val connectionState = MutableLiveData(0)
    /** The watch's battery level; -1 while it is not known. */
    @JvmField
    val batteryLevelState = MutableLiveData(-1)
    /**
     * Another name for batteryLevelState; both return the same LiveData.
     */
    val watchState get() = batteryLevelState
    val searchingStateListener = FMWMainSearchingStateListener(this)
    val connectionStateListener = FMWMainConnectionStateListener(this)
    val mainBatteryListener = BatteryLevelListener(this)

    private fun onConnectionStateChanged(newState: Int) {
        connectionState.value = newState
    }

    fun onBatteryLevelChanged(newBatteryLevel: Int) {
        batteryLevelState.value = newBatteryLevel
    }

    private fun onWatchSearchingStateChanged(isWatchSearching: Boolean) {
        isSearching.value = isWatchSearching
    }

    suspend fun registerListeners() {
        val connector = CompanionServiceClient.connector
        // A null service makes !! throw, and that is caught with every other exception, so
        // searching falls back to false.
        val fmwSearching: Boolean = try {
            connector.companionService!!.getLatestFMWSearchingState(deviceId)
        } catch (e: Exception) {
            FMWLog.e(CompanionServiceClient.TAG, "getLatestFMWSearchingState: error occurred " + e.message)
            e.printStackTrace()
            false
        }
        // This call has no try, so its exceptions reach the caller of registerListeners.
        val fmwConnectState: Int = CompanionServiceClient.connector.getLatestFmwConnectionState(deviceId)
        withContext(Dispatchers.Main) {
            onWatchSearchingStateChanged(fmwSearching)
            onConnectionStateChanged(fmwConnectState)
        }
    }

    fun turnOffWatchSearchingIfPossible(reason: String) {
        // A null value counts as not searching, so no request is sent.
        if (isSearching.value == true) {
            FMWLog.i("FMWMainViewModel", "turnOfWatchSearchingIfPossible: reason=$reason")
            // When the service is null, the safe call skips the request without logging.
            CompanionServiceClient.instance.companionService?.changeWatchSearchingState(
                mDeviceId,
                false
            )
        }
    }
}
