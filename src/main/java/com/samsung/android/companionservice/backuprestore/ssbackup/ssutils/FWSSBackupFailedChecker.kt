/*
 * Fetches the Smart Switch backup list through the companion service. Once the fetch finishes, it
 * reports through onResult whether more than seven days have passed since the last cloud backup,
 * so the result arrives from the listener callback rather than on return.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

import android.util.Log

import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class FWSSBackupFailedChecker {
    private val TAG = " [BackupRestore] [FWSSBackupFailedChecker]"

    fun onStartBackupFailedCheck(onResult: (Boolean) -> Unit) {
        WRCompanionServiceInterface.getSSBackupList(object : SSBackupItemListener.Stub() {
            override fun onFinishedFetchingSSBackupList(ssBackupList: List<SSBackupItem>?) {
                Log.i(TAG, "ssBackupList size - " + ssBackupList?.size)
                // The fetched list is only logged; the result depends on the day count alone, so 8
                // days gives true and exactly 7 gives false.
                val result: Boolean = WRCompanionServiceInterface.totalDaysAfterLastCloudBackup > 7L
                Log.i(TAG, "result - $result")
                onResult(result)
            }
        })
    }
}
