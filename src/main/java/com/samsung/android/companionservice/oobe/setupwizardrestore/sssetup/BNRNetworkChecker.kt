/*
 * Reports to BNRNetworkCheckListener whether a data network is available. When there is none, it
 * shows a network connection dialog and waits. The right button checks again, which can show a new
 * dialog, and the left button reports false. The listener gets true only from a check that finds a
 * network, and the mid button only logs.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup

import android.content.Context
import android.util.Log

import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.BNRNetworkCheckListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BNRDialogType
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.OOBERestoreDialogButtonClickListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.ProcessOOBERestoreDialog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class BNRNetworkChecker(private val context: Context, private val bnrNetworkCheckListener: BNRNetworkCheckListener) {
    private val TAG = " [BackupRestore] [BNRNetworkChecker]"
    private var processBNRDialog: ProcessOOBERestoreDialog? = null

    /**
     * One listener instance is shared by every dialog this checker creates; it ignores any dialog
     * type other than the network connection dialog.
     */
    private val oobeRestoreDialogButtonClickListener = object : OOBERestoreDialogButtonClickListener {
        override fun onClickedDialogMidButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogMidButton - dialogType : ${dialogType.name}")
        }

        override fun onClickedDialogLeftButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogLeftButton: dialogType - $dialogType")
            if (dialogType == BNRDialogType.NETWORK_CONNECTION_DIALOG) {
                bnrNetworkCheckListener.onCompletedNetworkCheck(false)
            }
        }

        override fun onClickedDialogRightButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogRightButton - dialogType : ${dialogType.name}")
            if (dialogType == BNRDialogType.NETWORK_CONNECTION_DIALOG) {
                // A retry that is still offline builds and shows a fresh dialog, so the user can
                // loop until connected or press the left button.
                checkNetwork()
            }
        }
    }

    private fun checkNetwork() {
        val isNetworkAvailable = SharedCommonUtils.isDataNetworkAvailable(context)
        Log.i(TAG, "isNetworkAvailable : $isNetworkAvailable")
        if (isNetworkAvailable) {
            bnrNetworkCheckListener.onCompletedNetworkCheck(true)
        } else {
            showNetworkCheckDialog()
        }
    }

    private fun showNetworkCheckDialog() {
        Log.d(TAG, "showNetworkCheckDialog")
        // A new dialog object replaces the reference on each offline check.
        processBNRDialog = ProcessOOBERestoreDialog(context, oobeRestoreDialogButtonClickListener)
        processBNRDialog?.showDialg(BNRDialogType.NETWORK_CONNECTION_DIALOG)
    }

    /**
     * The result may arrive synchronously inside this call, or later after dialog clicks.
     */
    fun onStartNetworkCheck() {
        Log.i(TAG, "onStartNetworkCheck")
        checkNetwork()
    }
}
