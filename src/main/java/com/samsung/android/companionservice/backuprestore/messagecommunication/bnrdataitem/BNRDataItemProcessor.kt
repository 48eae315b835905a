/*
 * Pushes the phone's auto-backup switch state to the current watch and registers a listener for
 * switch changes coming back from the watch. It does both by delegating to a BNRDataItemSender and
 * a BNRDataItemReceiver, each built once per instance.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.bnrdataitem

import android.content.Context

import com.samsung.android.companionservice.aidl.backuprestore.AutoBackupSwitchChangeListener
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.log.Log

class BNRDataItemProcessor constructor(val context: Context) {
    val TAG = " [BackupRestore] [BNRDataItemProcessor]"
    val dataItemSender: BNRDataItemSender = BNRDataItemSender(context)
    val dataItemReceiver: BNRDataItemReceiver = BNRDataItemReceiver()

    fun sendAutoBackupStatusOnWatch(status: Boolean) {
        val nodeId = BnRCommonUtils.currentWatchNodeId
        Log.i(TAG, "sendAutoBackupStatusOnwatch status : $status, NodeId : $nodeId")
        dataItemSender.setAutoBackupSwitchStatusOnWatch(nodeId, status)
    }

    /**
     * The listener is stored in the receiver's companion object, so every BNRDataItemReceiver
     * instance sees it, not just this one. Passing null clears it.
     */
    fun setAutoBackupSwitchChangeListener(autoBackupSwitchChangeListener: AutoBackupSwitchChangeListener?) {
        dataItemReceiver.setAutoBackupSwitchChangeListener(autoBackupSwitchChangeListener)
    }
}
