/*
 * Handles conditions that should stop a send in FileSenderSession: the watch entering power
 * saving, exceptions, and low memory. Each path reads or changes the session's shared status and
 * delegates the actual cancelling to the session.
 */
package com.samsung.android.companionapps.gallery.transfer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState

object HandleSendError {

    val mPowerSavingModeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // A missing extra yields -1, which counts as power saving off.
            val isLowPowerModeOn = intent.getIntExtra("isLowPower", -1) == 1
            Log.i(
                "FileSenderSession",
                "mPowerSavingModeReceiver - action : $action | isPSM = $isLowPowerModeOn"
            )
            // The transfer is cancelled only when power saving turns on, not when it turns off.
            if ("com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED" == action && isLowPowerModeOn) {
                FileSenderSession.cancelFileTransfer(true, true)
            }
        }
    }

    fun handleError(e: Exception) {
        handleErrorProcess()
        Log.i("FileSenderSession", "handleError: Exception : $e")
    }

    fun handleErrorProcess() {
        with(FileSenderSession) {
            // Any state other than IDLE, CANCELED or COMPLETED counts as working, so LOW_MEMORY
            // and FAILED do too.
            val isTransferWorking = ((mSendStatus != SenderConst.TransferState.IDLE.state)
                    && (mSendStatus != SenderConst.TransferState.CANCELED.state)
                    && (mSendStatus != SenderConst.TransferState.COMPLETED.state))
            Log.i(
                "FileSenderSession",
                "handleErrorProcess - isTransferWorking :$isTransferWorking"
            )
            if (isTransferWorking) {
                // Which cancel routine runs depends on whether the session's device is still
                // connected.
                if (SAGalleryConnectionState.getInstance().isConnectedForDeviceId(mDeviceId)) {
                    cancelFileTransfer(true)
                } else {
                    cancelSendOperation()
                }
            }
        }
    }

    fun notifyLowMemory() {
        with(FileSenderSession) {
            // The status is set before notifyFileProgress runs, so it already reads LOW_MEMORY.
            setSendStatus(SenderConst.TransferState.LOW_MEMORY.state)
            notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_lowmemdialog")
        }
    }
}
