/*
 * Decides whether the user must agree to data access before backup or restore, and reports the
 * answer through onResult. The China-phone flag and the stored agreement status are both read
 * once, when the object is built, so a later change is only seen by a new instance. If agreement
 * is needed, a data access dialog is shown. Accepting stores the agreement in the companion
 * service and reports true; declining reports false.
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

class DataAccessAgreementChecker(private val context: Context, private val onResult: (Boolean) -> Unit) {

    private val TAG = " [BackupRestore] [DataAccessAgreementChecker]"
    private var processBNRDialog: ProcessBNRDialog? = null

    private val isChinaPhoneByGoogleLogic = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
    /**
     * Falls back to false when the companion service isn't bound or the remote call throws, which
     * makes a China phone show the dialog.
     */
    private val isDataAccessAgreementChecked = CompanionServiceClient.connector.companionService?.let {
        try {
            it.dataAccessAgreementStatusForChinaModel
        } catch (e: RemoteException) {
            e.printStackTrace()
            false
        }
    } ?: false


    fun onStartDataAccessAgreementCheck() {
        Log.i(TAG, "onStartDataAccessAgreementCheck")
        checkDataAccessAgreement();
    }

    private fun checkDataAccessAgreement() {
        Log.i(TAG, "checkDataAccessAgreement: isChinaPhoneByGoogleLogic - $isChinaPhoneByGoogleLogic, " +
                "isDataAccessAgreementChecked - $isDataAccessAgreementChecked")
        // Reduces to: a China phone that has not yet agreed. Example: China true and agreed false
        // shows the dialog; China false passes with true whatever the stored status.
        if (isChinaPhoneByGoogleLogic && (!isChinaPhoneByGoogleLogic || !isDataAccessAgreementChecked)) {
            showDataAccessAgreementCheckDialog()
        } else {
            onResult(true)
        }
    }

    private fun showDataAccessAgreementCheckDialog() {
        Log.d(TAG, "showDataAccessAgreementCheckDialog")
        processBNRDialog = ProcessBNRDialog(context, bnrDialogButtonClickListener)
        processBNRDialog!!.showDialg(BNRDialogType.DATA_ACCESS_DIALOG)
    }

    // region Setup callback

    private val bnrDialogButtonClickListener = object : BNRDialogButtonClickListener {
        override fun onClickedDialogLeftButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogLeftButton - dialogType = $dialogType")
            if (dialogType == BNRDialogType.DATA_ACCESS_DIALOG) {
                onResult(false)
            }
        }

        override fun onClickedDialogMidButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogMidButton - dialogType = $dialogType")
        }

        override fun onClickedDialogRightButton(dialogType: BNRDialogType) {
            Log.i(TAG, "onClickedDialogRightButton - dialogType = $dialogType")
            if (dialogType == BNRDialogType.DATA_ACCESS_DIALOG) {
                CompanionServiceClient.connector.companionService?.let {
                    try {
                        // Stores the agreement so that a later instance reads it as true. If the
                        // service is missing or throws, nothing is stored, but true is still
                        // reported below.
                        it.setDataAccessAgreementStatusForChinaModel(true)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
                onResult(true)
            }
        }
    }

    // endregion
}
