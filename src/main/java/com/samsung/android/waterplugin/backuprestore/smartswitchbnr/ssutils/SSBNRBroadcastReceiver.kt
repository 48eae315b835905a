package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.util.Log
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.bnrchecker.SaveBackupToCloudTurnOnChecker
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil

/**
 * Takes the taps on the companion service's Smart Switch backup notifications (SSBnRNotification
 * sends each action here by class name): the notification panel closes and, once the companion
 * service is bound, the screen the action names opens. The turn-on button of the save-to-cloud
 * notification runs the save-to-cloud checks and turns the copy on when they pass; otherwise the
 * save-to-cloud screen opens.
 */
class SSBNRBroadcastReceiver : SSBNRBaseBroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        Log.i(TAG, "onReceive: $action")
        dismissNotificationPanel(context)
        connectToCompanionService(context, action)
    }

    override fun initAfterCompanionServiceBound(context: Context?, action: String?) {
        when (action) {
            BnRConstants.ACTION_OPEN_DELETE_BACKUP_PAGE -> openDeleteBackupPage(context)
            BnRConstants.ACTION_OPEN_BNR_TIPS_AND_MANUAL_PAGE ->
                openAutoBackupTipsAndManualPage(context, BNRUtil.getCurrentWatchBTAddress(context))
            // The transparent activity asks for these permissions and settings itself.
            BnRConstants.ACTION_OPEN_SS_BNR_PERMISSION_PAGE,
            BnRConstants.ACTION_OPEN_STOP_SS_BATTERY_OPTIMIZATION_POPUP,
            BnRConstants.ACTION_OPEN_SCLOUD_PERMISSION_PAGE -> openSSTransparentActivity(context, action)
            BnRConstants.ACTION_OPEN_SS_DELETE_BACKUP_PAGE -> openSSDeleteBackupFragment(context)
            BnRConstants.ACTION_OPEN_SS_RESTORE_PAGE,
            BnRConstants.ACTION_OPEN_SS_RESTORE_PAGE_WITH_SAME_MODEL_BACKUPS -> openSSRestoreFragment(context)
            BnRConstants.ACTION_SETUP_SS,
            BnRConstants.ACTION_SETUP_SS_AND_SCLOUD -> openSSAndScloudSetupFragment(context)
            // The backup details page shows the tip card of the matching kind, which offers the
            // install or the update.
            BnRConstants.ACTION_DOWNLOAD_SMART_SWITCH ->
                openBackupDetailsInfoFragment(context, BnRConstants.SSBNRTipCardType.DOWNLAOD)
            BnRConstants.ACTION_UPDATE_SMART_SWITCH_MOBILE ->
                openBackupDetailsInfoFragment(context, BnRConstants.SSBNRTipCardType.UPDATE_IN_PHONE)
            BnRConstants.ACTION_UPDATE_SMART_SWITCH_WATCH ->
                openBackupDetailsInfoFragment(context, BnRConstants.SSBNRTipCardType.UPDATE_IN_WATCH)
            BnRConstants.ACTION_UPDATE_SAMSUNG_CLOUD_APP ->
                openBackupDetailsInfoFragment(context, BnRConstants.SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE)
            BnRConstants.ACTION_OPEN_REPLACE_BACKUP_PAGE ->
                openBackupDetailsInfoFragment(context, BnRConstants.SSBNRTipCardType.RESTORE)
            BnRConstants.ACTION_OPEN_SAVE_BACKUP_TO_CLOUD_FRAGMENT -> openSaveBackupToCloudFragment(context)
            BnRConstants.ACTION_SAVE_BACKUP_TO_CLOUD_TURN_ON -> handleTurnOnForSaveBackupToSamsungCloud(context)
            else -> openBackupRestoreMainFragment(context)
        }
    }

    private fun handleTurnOnForSaveBackupToSamsungCloud(context: Context?) {
        if (context == null) return
        SaveBackupToCloudTurnOnChecker(context) { passed -> BooleanActionDispatcher(context, 2).invoke(passed) }.onStartCheck()
    }

    companion object {
        private const val TAG = " [BackupRestore] [SSBNRBroadcastReceiver]"

        /** The save-to-cloud checks' answer for the notification's turn-on button. */
        @JvmStatic
        fun handleTurnOnResult(context: Context, passed: Boolean): Any {
            Log.i(TAG, "handleTurnOnResult: $passed")
            if (passed) {
                try {
                    CompanionServiceClient.instance.companionService?.setCopyToSamsungCloudSwitchStatus(true)
                } catch (e: RemoteException) {
                    Log.e(TAG, "handleTurnOnResult", e)
                }
            } else {
                SSBNRBroadcastReceiver().openSaveBackupToCloudFragment(context)
            }
            return Unit
        }
    }
}
