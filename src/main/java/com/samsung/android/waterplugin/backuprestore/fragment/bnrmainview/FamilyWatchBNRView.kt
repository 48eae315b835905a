/*
 * Implements IBNRView for the menu. onCreate must run before the other methods: it inflates
 * ss_bnr_layout into the host's stub, finds the backup and restore rows, hides the delete row and
 * applies the Bluetooth state. Both rows check Samsung account sign-in first, and when the user is
 * not signed in the listener is asked to start sign-in instead. The companion methods are entry
 * points for click and state callbacks: they combine a running state with the stored isBTConnected
 * and mark the backup row for one tip card type.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener.IBNRView
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener.IBNRViewItemClickListener
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSRestoreFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SaveBackupToSamsungCloudFragment
import com.samsung.android.waterplugin.backuprestore.utils.BNRItemType
import com.samsung.android.waterplugin.samsungaccount.utils.SamsungAccountUtils2
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.utils.UIUtils

/**
 * Backup/restore menu of a watch set up in kids mode: its backups go to Samsung Cloud, so backup
 * opens the save-to-cloud page and there is no delete row.
 */
class FamilyWatchBNRView(
    private val deviceId: String,
    private val context: Context,
    private val view: View,
    private val listener: IBNRViewItemClickListener
) : IBNRView {
    private val TAG: String = " [BackupRestore] [FamilyWatchBNRView]"

    private var menuView: View? = null
    private var backupItem: View? = null
    private var restoreItem: View? = null
    /**
     * Read once at construction and then kept up to date by onUpdateBTConnectionStatus; the
     * running-state callbacks combine it with their own flag.
     */
    private var isBTConnected: Boolean = HostManagerUtils.isBTConnected(context)

    override fun onCreate() {
        Log.i(TAG, "onCreate")
        // A ViewStub can only be inflated once, so onCreate must run only once per host view.
        val stub = view.findViewById<View>(R.id.bnr_view_stub) as ViewStub
        stub.layoutResource = R.layout.ss_bnr_layout
        menuView = stub.inflate()
        // The rows are looked up in the host view, where they are found because the inflated
        // layout has replaced the stub.
        backupItem = view.findViewById(R.id.ss_bnr_backup_item)
        restoreItem = view.findViewById(R.id.ss_bnr_restore_item)
        view.findViewById<View>(R.id.ss_bnr_delete_item)?.visibility = View.GONE
        // Clicks go to FamilyWatchClickListener with this view, 0 for backup and 1 for restore.
        backupItem?.setOnClickListener(FamilyWatchClickListener(this, 0))
        restoreItem?.setOnClickListener(FamilyWatchClickListener(this, 1))
        onUpdateBTConnectionStatus(isBTConnected)
    }

    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onDestroy() = Unit

    override fun onUpdateBTConnectionStatus(status: Boolean) {
        isBTConnected = status
        listOf(backupItem, restoreItem).forEach {
            it?.isEnabled = status
            // While disconnected, both rows are disabled and faded to 0.4 alpha.
            it?.alpha = if (status) 1.0f else 0.4f
        }
    }

    override fun highlightView(status: Boolean, type: BNRItemType) {
        when (type) {
            // Only backup and restore can be highlighted; any other type is just logged.
            BNRItemType.BACKUP -> UIUtils.highlightView(status, backupItem)
            BNRItemType.RESTORE -> UIUtils.highlightView(status, restoreItem)
            else -> Log.i(TAG, "highlightView: $type")
        }
    }

    override fun handledBnRMenuBasedOnUserAge(isUserUnder14: Boolean) {
        // Hides the whole menu for users under 14, not single rows.
        menuView?.visibility = if (isUserUnder14) View.GONE else View.VISIBLE
    }

    override fun onCompletedChinaDeltaAgreementCheck(status: Boolean) {
        // When the check passes, the save-to-cloud page opens directly; a failed check does
        // nothing.
        if (status) Navigator.startSecondLvlFragment(context, SaveBackupToSamsungCloudFragment::class.java)
    }

    private fun isSignedIn(): Boolean {
        if (SamsungAccountUtils2.isSignedIn(context, deviceId)) return true
        // Returning false after asking the listener means the click stops here until the user
        // signs in.
        listener.onRequestedSASignIn()
        return false
    }

    companion object {
        @JvmStatic
        fun onBackupClick(bnrView: FamilyWatchBNRView, view: View?) {
            if (bnrView.isSignedIn()) {
                Navigator.startSecondLvlFragment(bnrView.context, SaveBackupToSamsungCloudFragment::class.java)
            }
        }

        @JvmStatic
        fun onRestoreClick(bnrView: FamilyWatchBNRView, view: View?) {
            if (bnrView.isSignedIn()) {
                Navigator.startSecondLvlFragment(bnrView.context, SSRestoreFragment::class.java)
            }
        }

        @JvmStatic
        fun onBackupStateChanged(bnrView: FamilyWatchBNRView, running: Boolean): Unit? {
            // Enabled only when no backup is running and the watch is connected; alpha is left
            // unchanged. The return value is always Unit.
            bnrView.backupItem?.isEnabled = !running && bnrView.isBTConnected
            return Unit
        }

        @JvmStatic
        fun onRestoreStateChanged(bnrView: FamilyWatchBNRView, running: Boolean): Unit? {
            bnrView.restoreItem?.isEnabled = !running && bnrView.isBTConnected
            return Unit
        }

        @JvmStatic
        fun onConnectionStateChanged(bnrView: FamilyWatchBNRView, connected: Boolean): Unit? {
            bnrView.onUpdateBTConnectionStatus(connected)
            return Unit
        }

        @JvmStatic
        fun onTipCardTypeChanged(bnrView: FamilyWatchBNRView, type: BnRConstants.SSBNRTipCardType) {
            // Only CLOUD_BACKUP_FAILED highlights the backup row; any other type clears the
            // highlight.
            bnrView.highlightView(type == BnRConstants.SSBNRTipCardType.CLOUD_BACKUP_FAILED, BNRItemType.BACKUP)
        }
    }
}
