/*
 * Asks for data transfer agreement on China phones before backup or restore, and reports the
 * answer through onResult. Both inputs are read once, at construction: the China-phone flag and
 * the companion service's data access agreement status. That is the same status that
 * DataAccessAgreementChecker reads and stores. When agreement is needed, a data transfer dialog is
 * shown: its right button reports true, its left button reports false, and its middle button only
 * logs.
 */
package com.samsung.android.waterplugin.backuprestore.bnrchecker

import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.utils.BNRDialogButtonClickListener
import com.samsung.android.waterplugin.backuprestore.utils.BNRDialogType
import com.samsung.android.waterplugin.backuprestore.utils.ProcessBNRDialog

class DataTransferAgreementChecker(private val context: Context, private val onResult: (Boolean) -> Unit) {

    private val TAG = " [BackupRestore] [DataTransferAgreementChecker]"
    private var processBNRDialog: ProcessBNRDialog? = null

    private val isChinaPhoneByGoogleLogic = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
    /**
     * Falls back to false if the service isn't bound or the remote call throws, so a China phone
     * then always gets the dialog.
     */
    private val isDataTransferAgreemented = CompanionServiceClient.connector.companionService?.let {
        try {
            it.dataAccessAgreementStatusForChinaModel
        } catch (e: RemoteException) {
            e.printStackTrace()
            false
        }
    } ?: false


    fun onStartDataTransferAgreement() {
        Log.i(TAG, "onStartDataTransferAgreement")
        checkDataAccessAgreement();
    }

    private fun checkDataAccessAgreement() {
        Log.i(TAG, "checkDataAccessAgreement: isChinaPhoneByGoogleLogic - $isChinaPhoneByGoogleLogic, " +
                "isDataTransferAgreemented - $isDataTransferAgreemented")
        // Same test as in DataAccessAgreementChecker: true only for a China phone whose stored
        // status is not true; every other case reports true at once.
        if (isChinaPhoneByGoogleLogic && (!isChinaPhoneByGoogleLogic || !isDataTransferAgreemented)) {
            showDataTransferAgreementDialog()
        } else {
            onResult(true)
        }
    }

    private fun showDataTransferAgreementDialog() {
        Log.d(TAG, "showDataTransferAgreementDialog")
        processBNRDialog = ProcessBNRDialog(context, bnrDialogButtonClickListener)
        processBNRDialog!!.showDialg(BNRDialogType.DATA_TRANSFER_DIALOG)
    }

    // region Setup callback

    private val bnrDialogButtonClickListener = object : BNRDialogButtonClickListener {
        override fun onClickedDialogLeftButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogLeftButton - dialogType = $dialogType")
            if (dialogType == BNRDialogType.DATA_TRANSFER_DIALOG) {
                onResult(false)
            }
        }

        override fun onClickedDialogMidButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogMidButton - dialogType = $dialogType")
        }

        override fun onClickedDialogRightButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogRightButton - dialogType = $dialogType")
            // Accepting reports true; this class makes no call back to the companion service.
            if (dialogType == BNRDialogType.DATA_TRANSFER_DIALOG) {
                onResult(true)
            }
        }
    }

    // endregion
}
