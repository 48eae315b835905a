/*
 * Checks for a data network before backup or restore and reports the outcome through onResult.
 * When no network is found, it shows a network connection dialog. On that dialog the left button
 * reports false, the right button runs the check again, and the middle button does nothing. A
 * retry either reports true or shows a new dialog.
 */
package com.samsung.android.waterplugin.backuprestore.bnrchecker

import android.content.Context
import android.util.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.backuprestore.utils.BNRDialogButtonClickListener
import com.samsung.android.waterplugin.backuprestore.utils.BNRDialogType
import com.samsung.android.waterplugin.backuprestore.utils.ProcessBNRDialog

class BNRNetworkChecker(private val context: Context, private val onResult: (Boolean) -> Unit) {

    private val TAG = " [BackupRestore] [BNRNetworkChecker]"
    private var processBNRDialog: ProcessBNRDialog? = null

    fun onStartNetworkCheck() {
        Log.i(TAG, "onStartNetworkCheck")
        checkNetwork();
    }

    private fun checkNetwork() {
        val dataNetworkAvailable = SharedCommonUtils.isDataNetworkAvailable(context)
        Log.i(TAG, "dataNetworkAvailable : $dataNetworkAvailable")
        // When the network is up, onResult is called synchronously here, before
        // onStartNetworkCheck returns.
        if(dataNetworkAvailable) {
            onResult(true)
        } else {
            showNetworkCheckDialog()
        }
    }

    private fun showNetworkCheckDialog() {
        Log.d(TAG, "showNetworkCheckDialog")
        // Each retry that still finds no network builds a new helper and replaces the reference
        // held here.
        processBNRDialog = ProcessBNRDialog(context, bnrDialogButtonClickListener)
        processBNRDialog!!.showDialg(BNRDialogType.NETWORK_CONNECTION_DIALOG)
    }

    // region Setup callback

    private val bnrDialogButtonClickListener = object : BNRDialogButtonClickListener {
        override fun onClickedDialogLeftButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogLeftButton - dialogType = $dialogType")
            if (dialogType == BNRDialogType.NETWORK_CONNECTION_DIALOG) {
                onResult(false)
            }
        }

        override fun onClickedDialogMidButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogMidButton - dialogType = $dialogType")
        }

        override fun onClickedDialogRightButton(dialogType: BNRDialogType) {
            if (dialogType == BNRDialogType.NETWORK_CONNECTION_DIALOG) {
                // The retry re-reads the network state instead of assuming the user has fixed it.
                checkNetwork()
            }
        }
    }

    // endregion
}
