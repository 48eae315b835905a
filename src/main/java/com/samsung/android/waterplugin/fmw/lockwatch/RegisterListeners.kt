/*
 * Fetches the latest connection state, owner info and lock state for this device from the
 * companion service, then publishes all three on the main dispatcher. A failed owner lookup falls
 * back to an empty string, and a failed lock lookup falls back to false.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import com.samsung.android.companionservice.aidl.fmw.log.FMWLog
import com.samsung.android.waterplugin.CompanionServiceClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FMWLockWatchViewModel.registerListeners() {
    // This call is not wrapped in a try, so an exception here leaves the function before anything
    // is published.
    val connectionState = CompanionServiceClient.getLatestFmwConnectionState(deviceId)
    val ownerName = try {
        // A null service or a null result throws here and is caught, so the owner name becomes "".
        CompanionServiceClient.companionService!!.getLatestWatchOwnerInfo(deviceId)!!
    } catch (e: Exception) {
        e.printStackTrace()
        FMWLog.e(
            CompanionServiceClient.TAG,
            "getLatestWatchOwnerInfo: error occurred " + e.message
        )
        ""
    }
    val lockState = try {
        CompanionServiceClient.companionService!!.getLatestFMWLockWatchState(deviceId)
    } catch (e: Exception) {
        FMWLog.e(
            CompanionServiceClient.TAG,
            "getLatestFMWLockWatchState: error occurred " + e.message
        )
        e.printStackTrace()
        false
    }

    // The three values are assigned in a fixed order: connection, then owner, then lock.
    withContext(Dispatchers.Main) {
        this@registerListeners.connectionState.value = connectionState
        this@registerListeners.ownerName.value = ownerName
        this@registerListeners.watchLockState.value = lockState
    }
}
