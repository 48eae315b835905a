/*
 * Asks the watch for its storage info and tells onResult whether enough space is free.
 * onStartStorageInfoCheck registers the listener before it sends the request, so the reply has a
 * receiver. On each reply the listener first unregisters itself and then calls onResult.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.util.Log
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class WatchStorageInfoChecker(private val onResult: (Boolean) -> Unit) {
    private val TAG = " [BackupRestore] [WatchStorageInfoChecker]"
    private val storageInfoReceiver = object : StorageInfoReceivedListener.Stub() {
        override fun onStorageInfoReceived(stroageInfo: StorageInfo?) {
            Log.i(TAG, "onStorageInfoReceived - stroageInfo: $stroageInfo")

            var isSufficientStorageAvailable = true
            // 500 * 1024 is computed as an Int and then widened by the Long 1024, giving
            // 524,288,000. Only a value strictly below this counts as insufficient, so an exactly
            // equal value passes.
            val mAvailableSizeLimit = 500 * 1024 * 1024L

            // Missing storage info is treated as sufficient storage.
            if (stroageInfo != null && stroageInfo.mAvailableSize < mAvailableSizeLimit) {
                isSufficientStorageAvailable = false
            }
            // Unregistering on the reply makes each check one-shot. Calling
            // onStartStorageInfoCheck again registers the listener anew.
            unRegisterStorageInfoReceivedListener()
            onResult(isSufficientStorageAvailable)
        }
    }

    private fun unRegisterStorageInfoReceivedListener() {
        WRCompanionServiceInterface.unRegisterStorageInfoReceivedListener(storageInfoReceiver)
    }

    fun onStartStorageInfoCheck() {
        with(WRCompanionServiceInterface) {
            registerStorageInfoReceivedListener(storageInfoReceiver)
            requestStorageInfo()
        }
    }
}
