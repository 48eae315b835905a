package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants

/**
 * Takes the taps on the family (kids) watch's backup notifications (FamilyWatchNotificationHandler
 * posts them; SSBnRNotification sends them here by class name while the watch is set up in kids
 * mode): the notification panel closes and, once the companion service is bound, the page the
 * action names opens. The storage, auto-backup and backup-failed notices open the backup details
 * page with the family watch's tip card of that kind.
 */
class FamilyWatchSSBNRBroadcastReceiver : SSBNRBaseBroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        Log.i(TAG, "onReceive: $action")
        dismissNotificationPanel(context)
        connectToCompanionService(context, action)
    }

    override fun initAfterCompanionServiceBound(context: Context?, action: String?) {
        when (action) {
            BnRConstants.ACTION_FW_OPEN_STORAGE_INFO_PAGE ->
                openBackupDetailsInfoFragment(context, BnRConstants.SSBNRTipCardType.FW_INSUFFICIENT_STORAGE)
            BnRConstants.ACTION_FW_TURN_ON_AUTO_BACKUP ->
                openBackupDetailsInfoFragment(context, BnRConstants.SSBNRTipCardType.FW_AUTO_BACKUP)
            BnRConstants.ACTION_FW_OPEN_SS_DELETE_BACKUP_PAGE -> openDeleteBackupPage(context)
            BnRConstants.ACTION_FW_OPEN_RESTORE_PAGE -> openSSRestoreFragment(context)
            BnRConstants.ACTION_FW_OPEN_REPLACE_BACKUP_PAGE ->
                openBackupDetailsInfoFragment(context, BnRConstants.SSBNRTipCardType.RESTORE)
            else -> openBackupRestoreMainFragment(context)
        }
    }

    companion object {
        private const val TAG = " [BackupRestore] [FamilyWatchSSBNRBroadcastReceiver]"
    }
}
