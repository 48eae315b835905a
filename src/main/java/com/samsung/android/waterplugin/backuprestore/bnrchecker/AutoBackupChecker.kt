/*
 * Runs the pre-backup checks for one AutoBackupType and reports a single pass or fail to
 * AutoBackupCheckerListener. onStartCheck first asks GDPRErrorChecker for the GDPR error state.
 * The companion-object handler then moves to the main thread and does one of three things: it
 * shows the GDPR error dialog, runs ScloudAppUpdateChecker for SS_BNR, or passes at once for any
 * other type. The SCloud update result is handed on as the final status. On the GDPR dialog, only
 * the middle button ends the check, and it ends it with false.
 */
package com.samsung.android.waterplugin.backuprestore.bnrchecker

import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResultRegistry
import com.samsung.android.waterplugin.backuprestore.utils.AutoBackupType
import com.samsung.android.waterplugin.backuprestore.utils.BNRDialogButtonClickListener
import com.samsung.android.waterplugin.backuprestore.utils.BNRDialogType
import com.samsung.android.waterplugin.backuprestore.utils.ProcessBNRDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AutoBackupChecker(private val context: Context,
                        private val type: AutoBackupType,
                        private val listener: AutoBackupCheckerListener,
                        private var activityResultRegistry: ActivityResultRegistry? = null) {

    private val TAG = " [BackupRestore] [AutoBackupChecker]"
    /**
     * Holds the dialog helper once the GDPR error dialog is shown; null until then.
     */
    private var processBNRDialog: ProcessBNRDialog? = null

    /**
     * The result arrives later through the listener, not as a return value.
     */
    fun onStartCheck() {
        Log.i(TAG, "onStartCheck : type - $type")
        checkGDPRError()
    }

    private fun checkGDPRError() {
        Log.i(TAG, "checkGDPRError")
        val checker = GDPRErrorChecker { errorStatus: Boolean ->
            onGdprErrorCheckResult(this, errorStatus)
        }
        checker.checkGDPRError()
    }

    private fun checkScloudUpdateStatus() {
        Log.i(TAG, "checkScloudUpdateStatus")
        val checker = ScloudAppUpdateChecker(activityResultRegistry, context) { updateStatus: Boolean ->
            onScloudUpdateCheckResult(this, updateStatus)
        }
        checker.checkScloudUpdate()
    }

    private fun showGDPRErrorDialog() {
        Log.i(TAG, "showGDPRErrorDialog")
        processBNRDialog = ProcessBNRDialog(context, bnrDialogButtonClickListener)
        processBNRDialog!!.showDialg(BNRDialogType.GDPR_ERROR_DIALOG)
    }

    companion object {
        @JvmStatic
        fun onGdprErrorCheckResult(
                checker: AutoBackupChecker,
                errorStatus: Boolean
        ) {
            Log.i(checker.TAG, "onCompletedGDPRErrorCheck - errorStatus = $errorStatus")
            // The GDPR answer comes back through a Binder callback, so the work moves to the main
            // thread before a dialog is shown or the next check starts.
            GlobalScope.launch(Dispatchers.Main) {
                if (errorStatus) {
                    checker.showGDPRErrorDialog()
                } else {
                    // Only SS_BNR also needs the SCloud app update check; every other type passes
                    // as soon as GDPR reports no error.
                    if (checker.type == AutoBackupType.SS_BNR) {
                        checker.checkScloudUpdateStatus()
                    } else {
                        checker.listener.onCompletedAutoBackupCheck(true, checker.type)
                    }
                }
            }
        }

        @JvmStatic
        fun onScloudUpdateCheckResult(
                checker: AutoBackupChecker,
                updateStatus: Boolean
        ) {
            Log.i(checker.TAG, "onCloudAppUpdateCompleted - updateStatus = $updateStatus")
            // The update status becomes the check result one to one: true passes and false fails.
            // This runs on whatever thread the update checker calls back on; it is not switched to
            // main here.
            if (updateStatus) {
                checker.listener.onCompletedAutoBackupCheck(true, checker.type)
            } else {
                checker.listener.onCompletedAutoBackupCheck(false, checker.type)
            }
        }
    }

    // region Setup callback

    private val bnrDialogButtonClickListener = object : BNRDialogButtonClickListener {
        override fun onClickedDialogLeftButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogLeftButton - dialogType = $dialogType")
        }

        override fun onClickedDialogMidButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogMidButton - dialogType = $dialogType")
            // For the GDPR error dialog, only this button ends the check, and always as a failure;
            // the left and right buttons just log.
            if (dialogType == BNRDialogType.GDPR_ERROR_DIALOG) {
                listener.onCompletedAutoBackupCheck(false, type)
            }
        }

        override fun onClickedDialogRightButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogRightButton - dialogType = $dialogType")
        }
    }

    // endregion
}
