/*
 * Checks whether the cloud app needs an update and passes the answer to onResult.
 * onStartScloudAppUpdateCheck registers the binder listener through a new SCloudBNRInfo. Each
 * update intent that arrives is turned into a Boolean, where true means no update is needed.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.content.Intent
import android.util.Log
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener

class ScloudAppUpdateChecker(private val onResult: (Boolean) -> Unit) {
    private val TAG = " [BackupRestore] [ScloudAppUpdateChecker]"

    // No update intent means the cloud app needs no update.
    private fun isScloudAppUpdated(updateIntent: Intent?): Boolean {
        return updateIntent == null
    }

    private val sCloudUpdateListener = object : ISamsungCloudUpdateListener.Stub() {
        override fun onReceiveCloudUpdateIntent(updateIntent: Intent?) {
            Log.i(TAG, "onReceiveCloudUpdateIntent - $updateIntent")
            onResult(isScloudAppUpdated(updateIntent))
        }
    }

    fun onStartScloudAppUpdateCheck() {
        SCloudBNRInfo().registerCloudUpdateListener(false, sCloudUpdateListener)
    }
}
