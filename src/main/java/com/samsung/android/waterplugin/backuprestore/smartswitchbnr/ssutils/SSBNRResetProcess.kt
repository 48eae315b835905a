package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.content.Context
import android.util.Log
import android.view.View
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * Offers the watch's Smart Switch backup before a reset. The popup (SSBNRResetPopupType) asks to
 * install or update Smart Switch first, or to back up now; its buttons click through
 * ResetPopupClickListener: OK (0) installs, updates or starts the backup's agreement check,
 * Cancel (1) leaves the reset, "Do not backup" (2 on the install and update popups, 3 on the
 * backup popup) resets without a backup. The listener takes the outcome.
 */
class SSBNRResetProcess(
    private val context: Context,
    private val listener: BnRResetProcessListener
) {
    private val TAG = " [BackupRestore] [SSBNRResetProcess]"

    private var dialog: CommonDialog? = null

    fun onStartResetProcess() {
        val client = CompanionServiceClient.getInstance()
        val type = when {
            !client.isSmartSwitchAppInstalledOnPhone() -> SSBNRResetPopupType.INSTALL_SMART_SWITCH
            !client.isSmartSwitchAppUpdated() -> SSBNRResetPopupType.UPDATE_SMART_SWITCH
            else -> SSBNRResetPopupType.BACKUP_BEFORE_RESET
        }
        Log.i(TAG, "onStartResetProcess - $type")
        showResetPopup(type)
    }

    private fun showResetPopup(type: SSBNRResetPopupType) {
        if (dialog?.isShowing == true) {
            return
        }
        val (messageId, okTextId) = when (type) {
            SSBNRResetPopupType.INSTALL_SMART_SWITCH -> R.string.ss_reset_install_message to R.string.install_button_text
            SSBNRResetPopupType.UPDATE_SMART_SWITCH -> R.string.ss_reset_update_message to R.string.ss_reset_update_button_text
            SSBNRResetPopupType.BACKUP_BEFORE_RESET -> R.string.ss_reset_backup_message to R.string.ss_reset_backup_button_text
        }
        dialog = CommonDialog(context, 1, 0, 6).apply {
            createDialog()
            setTitle(context.getString(R.string.ss_reset_backup_title))
            setMessage(context.getString(messageId))
            setTextToOkBtn(context.getString(okTextId))
            setTextToMidBtn(context.getString(R.string.do_not_backup_button_text))
            setTextToCancelBtn(context.getString(R.string.cancel))
            setOkBtnListener(ResetPopupClickListener(this@SSBNRResetProcess, type, 0))
            setCancelBtnListener(ResetPopupClickListener(this@SSBNRResetProcess, type, 1))
            if (type == SSBNRResetPopupType.BACKUP_BEFORE_RESET) {
                setMidBtnListener(ResetPopupClickListener(this@SSBNRResetProcess, listener, 3))
            } else {
                setMidBtnListener(ResetPopupClickListener(this@SSBNRResetProcess, type, 2))
            }
        }
    }

    private fun dismissPopup() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        /** OK: Smart Switch is installed or updated first, or the backup's agreement check starts. */
        @JvmStatic
        fun handleResetClick0(process: SSBNRResetProcess, type: SSBNRResetPopupType, view: View?) {
            Log.i(process.TAG, "handleResetClick0 - $type")
            process.dismissPopup()
            when (type) {
                SSBNRResetPopupType.INSTALL_SMART_SWITCH,
                SSBNRResetPopupType.UPDATE_SMART_SWITCH ->
                    SSInstallProcess(process.context) { process.listener.onFinishedSSInstallationOrUpdate() }.onStartSSInstall()
                SSBNRResetPopupType.BACKUP_BEFORE_RESET -> process.listener.onStartedSSAgreementCheck()
            }
        }

        /** Cancel: the popup closes and the watch is not reset. */
        @JvmStatic
        fun handleResetClick1(process: SSBNRResetProcess, type: SSBNRResetPopupType, view: View?) {
            Log.i(process.TAG, "handleResetClick1 - $type")
            process.dismissPopup()
        }

        /** "Do not backup" on the install or update popup: the reset goes on without Smart Switch. */
        @JvmStatic
        fun handleResetClick2(process: SSBNRResetProcess, type: SSBNRResetPopupType, view: View?) {
            Log.i(process.TAG, "handleResetClick2 - $type")
            process.dismissPopup()
            process.listener.doNotBackupButtonPressed()
        }

        /** "Do not backup" on the backup popup. */
        @JvmStatic
        fun handleResetClick3(process: SSBNRResetProcess, listener: BnRResetProcessListener, view: View?) {
            Log.i(process.TAG, "handleResetClick3")
            process.dismissPopup()
            listener.doNotBackupButtonPressed()
        }
    }
}
