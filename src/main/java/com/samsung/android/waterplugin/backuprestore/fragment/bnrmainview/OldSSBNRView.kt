/*
 * Implements IBNRView with ss_bnr_layout inflated into old_ss_bnr_view_stub, with the rows looked
 * up inside the inflated menu and the delete row hidden. Both rows build an intent with
 * SmartSwitchRequestProcessor and pass it to startSmartSwitch, which checks that Smart Switch is
 * installed and starts it as a new task. No sign-in check comes first, and highlighting and the
 * agreement callback do nothing. The companion also holds four dialog handlers, and each of them
 * only dismisses the dialog.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener.IBNRView
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.SmartSwitchRequestProcessor
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.SSBNRUtils
import com.samsung.android.waterplugin.backuprestore.utils.BNRItemType
import com.samsung.android.waterplugin.utils.HostManagerUtils

/**
 * The Smart Switch rows shown under the old menu on watches without the new flow: backup and
 * restore both hand over to the Smart Switch app on the phone.
 */
class OldSSBNRView(
    private val deviceId: String,
    private val context: Context,
    private val view: View
) : IBNRView {
    private val TAG: String = " [BackupRestore] [OldSSBNRView]"

    private var menuView: View? = null
    private var backupItem: View? = null
    private var restoreItem: View? = null

    override fun onCreate() {
        Log.i(TAG, "onCreate")
        // The stub can be inflated only once, so onCreate must not run twice on the same host
        // view.
        val stub = view.findViewById<View>(R.id.old_ss_bnr_view_stub) as ViewStub
        stub.layoutResource = R.layout.ss_bnr_layout
        menuView = stub.inflate()
        // Searched inside menuView rather than the host view.
        backupItem = menuView?.findViewById(R.id.ss_bnr_backup_item)
        restoreItem = menuView?.findViewById(R.id.ss_bnr_restore_item)
        menuView?.findViewById<View>(R.id.ss_bnr_delete_item)?.visibility = View.GONE
        backupItem?.setOnClickListener(OldSSBNRClickListener(this, 0))
        restoreItem?.setOnClickListener(OldSSBNRClickListener(this, 1))
        // The connection state is read once here and not stored.
        onUpdateBTConnectionStatus(HostManagerUtils.isBTConnected(context))
    }

    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onDestroy() = Unit

    override fun onUpdateBTConnectionStatus(status: Boolean) {
        // Toggles only the enabled flag; the rows are not faded.
        listOf(backupItem, restoreItem).forEach { it?.isEnabled = status }
    }

    override fun highlightView(status: Boolean, type: BNRItemType) = Unit

    override fun handledBnRMenuBasedOnUserAge(isUserUnder14: Boolean) {
        menuView?.visibility = if (isUserUnder14) View.GONE else View.VISIBLE
    }

    override fun onCompletedChinaDeltaAgreementCheck(status: Boolean) = Unit

    private fun startSmartSwitch(intent: Intent) {
        if (!SSBNRUtils.isSmartSwitchAppInstalledOnPhone()) {
            // If Smart Switch is not installed the click is only logged, and nothing starts.
            Log.i(TAG, "Smart Switch is not installed")
            return
        }
        // NEW_TASK is needed to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A missing target activity is only logged.
            Log.e(TAG, "startSmartSwitch", e)
        }
    }

    companion object {
        @JvmStatic
        fun onBackupClick(bnrView: OldSSBNRView, view: View?) {
            bnrView.startSmartSwitch(SmartSwitchRequestProcessor().getBackupRequestIntent(bnrView.deviceId))
        }

        @JvmStatic
        fun onRestoreClick(bnrView: OldSSBNRView, view: View?) {
            // The restore request is built with two empty strings and the device id.
            bnrView.startSmartSwitch(SmartSwitchRequestProcessor().getRestoreRequestIntent("", "", bnrView.deviceId))
        }

        @JvmStatic
        fun onDialogOkClick(commonDialog: CommonDialog, view: View?) = commonDialog.dismiss()

        @JvmStatic
        fun onDialogCancelClick(commonDialog: CommonDialog, view: View?) = commonDialog.dismiss()

        @JvmStatic
        fun onDialogConfirmClick(commonDialog: CommonDialog, view: View?) = commonDialog.dismiss()

        @JvmStatic
        fun onDialogCloseClick(commonDialog: CommonDialog, view: View?) = commonDialog.dismiss()
    }
}
