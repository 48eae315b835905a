/*
 * Implements IBNRView for three rows, backup, restore and delete, inflated from ss_bnr_layout into
 * bnr_view_stub, and onCreate has to run once before the other methods. The Bluetooth state gates
 * all three rows, which are disabled and faded while disconnected. Backup needs Samsung account
 * sign-in and then starts Smart Switch, or asks the listener to start sign-in. Restore and delete
 * open their pages through Navigator without a sign-in check. The companion methods take
 * running-state, connection and tip card updates, and their rules are the same as those of the
 * family watch menu.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import androidx.activity.result.ActivityResultRegistry
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener.IBNRView
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener.IBNRViewItemClickListener
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.SmartSwitchRequestProcessor
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSDeleteBackupFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSRestoreFragment
import com.samsung.android.waterplugin.backuprestore.utils.BNRItemType
import com.samsung.android.waterplugin.samsungaccount.utils.SamsungAccountUtils2
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.utils.UIUtils

/**
 * Backup/restore menu of the Smart Switch flow: backup hands over to Smart Switch, restore and
 * delete open their pages. onCreate inflates the menu into the host's stub before anything else.
 */
class SSBNRView(
    private val deviceId: String,
    private val activityResultRegistry: ActivityResultRegistry?,
    private val context: Context,
    private val view: View,
    private val listener: IBNRViewItemClickListener
) : IBNRView {
    private val TAG: String = " [BackupRestore] [SSBNRView]"

    private var menuView: View? = null
    private var backupItem: View? = null
    private var restoreItem: View? = null
    private var deleteItem: View? = null
    /**
     * Read once at construction and updated by onUpdateBTConnectionStatus; the running-state
     * methods combine it with their flag.
     */
    private var isBTConnected: Boolean = HostManagerUtils.isBTConnected(context)
    /**
     * Holds the last type passed to onTipCardTypeChanged and starts at NONE.
     */
    private var tipCardType: BnRConstants.SSBNRTipCardType = BnRConstants.SSBNRTipCardType.NONE

    override fun onCreate() {
        Log.i(TAG, "onCreate")
        // Inflating a ViewStub works only once, so a second onCreate on the same host would fail
        // here.
        val stub = view.findViewById<View>(R.id.bnr_view_stub) as ViewStub
        stub.layoutResource = R.layout.ss_bnr_layout
        menuView = stub.inflate()
        backupItem = view.findViewById(R.id.ss_bnr_backup_item)
        restoreItem = view.findViewById(R.id.ss_bnr_restore_item)
        deleteItem = view.findViewById(R.id.ss_bnr_delete_item)
        // Click codes for SSBNRClickListener: 0 for backup, 1 for restore and 2 for delete.
        backupItem?.setOnClickListener(SSBNRClickListener(this, 0))
        restoreItem?.setOnClickListener(SSBNRClickListener(this, 1))
        deleteItem?.setOnClickListener(SSBNRClickListener(this, 2))
        // The first enabled state comes from the connection state read at construction.
        enableItems(isBTConnected)
    }

    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onDestroy() = Unit

    override fun onUpdateBTConnectionStatus(status: Boolean) {
        isBTConnected = status
        enableItems(status)
    }

    private fun enableItems(enable: Boolean) {
        listOf(backupItem, restoreItem, deleteItem).forEach {
            it?.isEnabled = enable
            // Disabled rows are faded to 0.4 alpha, and enabled rows are fully opaque.
            it?.alpha = if (enable) 1.0f else 0.4f
        }
    }

    override fun highlightView(status: Boolean, type: BNRItemType) {
        when (type) {
            BNRItemType.BACKUP -> UIUtils.highlightView(status, backupItem)
            BNRItemType.RESTORE -> UIUtils.highlightView(status, restoreItem)
            // Unlike the other menus, the delete row can be highlighted too; other types are only
            // logged.
            BNRItemType.DELETE -> UIUtils.highlightView(status, deleteItem)
            else -> Log.i(TAG, "highlightView: $type")
        }
    }

    override fun handledBnRMenuBasedOnUserAge(isUserUnder14: Boolean) {
        // Hides the whole menu, all three rows, for users under 14.
        menuView?.visibility = if (isUserUnder14) View.GONE else View.VISIBLE
    }

    override fun onCompletedChinaDeltaAgreementCheck(status: Boolean) {
        // A passed agreement check starts Smart Switch backup directly, without the sign-in check
        // done on a click.
        if (status) startSmartSwitchBackup()
    }

    private fun isSignedIn(): Boolean {
        if (SamsungAccountUtils2.isSignedIn(context, deviceId)) return true
        // When the user is not signed in, the listener is asked to start sign-in and the caller
        // stops.
        listener.onRequestedSASignIn()
        return false
    }

    private fun startSmartSwitchBackup() {
        val intent = SmartSwitchRequestProcessor().getBackupRequestIntent(deviceId)
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // If no activity handles the intent, the error is only logged.
            Log.e(TAG, "startSmartSwitchBackup: no Smart Switch", e)
        }
    }

    companion object {
        @JvmStatic
        fun onBackupClick(bnrView: SSBNRView, view: View?) {
            // Only backup needs sign-in; restore and delete open their pages directly.
            if (bnrView.isSignedIn()) bnrView.startSmartSwitchBackup()
        }

        @JvmStatic
        fun onRestoreClick(bnrView: SSBNRView, view: View?) {
            Navigator.startSecondLvlFragment(bnrView.context, SSRestoreFragment::class.java)
        }

        @JvmStatic
        fun onDeleteClick(bnrView: SSBNRView, view: View?) {
            Navigator.startSecondLvlFragment(bnrView.context, SSDeleteBackupFragment::class.java)
        }

        @JvmStatic
        fun onBackupStateChanged(bnrView: SSBNRView, running: Boolean): Unit? {
            // Running toggles the enabled flag only, not alpha. A later connection update enables
            // the row again even while a backup is running.
            bnrView.backupItem?.isEnabled = !running && bnrView.isBTConnected
            return Unit
        }

        @JvmStatic
        fun onRestoreStateChanged(bnrView: SSBNRView, running: Boolean): Unit? {
            // Same rule as backup: enabled only when nothing is running and the watch is
            // connected.
            bnrView.restoreItem?.isEnabled = !running && bnrView.isBTConnected
            return Unit
        }

        @JvmStatic
        fun onConnectionStateChanged(bnrView: SSBNRView, connected: Boolean): Unit? {
            // Goes through onUpdateBTConnectionStatus, so the stored state, the enabled flags and
            // alpha all change together.
            bnrView.onUpdateBTConnectionStatus(connected)
            return Unit
        }

        /** A failed backup marks the backup row until the user opens it again. */
        @JvmStatic
        fun onTipCardTypeChanged(bnrView: SSBNRView, type: BnRConstants.SSBNRTipCardType) {
            // Only BACKUP_FAILED highlights the row; any other type clears the highlight.
            bnrView.tipCardType = type
            bnrView.highlightView(type == BnRConstants.SSBNRTipCardType.BACKUP_FAILED, BNRItemType.BACKUP)
        }
    }
}
