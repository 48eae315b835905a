/*
 * Requests the watch's storage info from the companion service and reports through onResult
 * whether enough space is free. The listener is registered before the request and removes itself
 * after the first reply. Each further check needs a new onStartStorageInfoCheck call.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.util.Log
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.waterplugin.CompanionServiceClient

class WatchStorageInfoChecker (
    val onResult: (Boolean) -> Unit
){
    private val TAG = " [BackupRestore] [WatchStorageInfoChecker]"

    private val storageInfoReceiver= object : StorageInfoReceivedListener.Stub() {
        override fun onStorageInfoReceived(storageInfo: StorageInfo?) {
            Log.i(TAG, "onStorageInfoReceived - storageInfo: $storageInfo")
            // Starts as true, so a null storage info is reported as enough. Only a known size
            // below the limit fails; exactly 524288000 bytes passes.
            var isEnough = true
            if (storageInfo != null) {
                Log.i(TAG, "mAvailableSize - " + storageInfo.mAvailableSize)
                // At least 500 MB must be free on the watch
                if (storageInfo.mAvailableSize < 524288000L) {
                    isEnough = false
                    Log.v(TAG, "mAvailableSize - " + storageInfo.mAvailableSize)
                }
            }
            onResult.invoke(isEnough)
            unRegisterStorageInfoReceivedListener()
        }
    }

    private fun unRegisterStorageInfoReceivedListener() {
        CompanionServiceClient.getInstance().unRegisterStorageInfoReceivedListener(storageInfoReceiver)
    }

    fun onStartStorageInfoCheck() {
        CompanionServiceClient.getInstance().let {
            // Listener first, then the request, so the reply is not missed.
            it.registerStorageInfoReceivedListener(storageInfoReceiver)
            it.requestStorageInfo()
        }
    }
}
