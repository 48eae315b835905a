/*
 * Picks the single backup and restore tip card to show for the connected watch by running a fixed
 * chain of checks on a Handler. It stops at the first check that applies and hands its
 * SSBNRTipCardType to one registered observer. checkBNRTipsType posts the first message, and each
 * handleMessage branch either reports a type or posts the next message code. Three steps wait on
 * companion-service callbacks (Smart Switch state, cloud update, phone backup list), which resume
 * the chain by posting back to the handler or report the final type themselves. ssWearState
 * carries the Smart Switch state from its callback to the later storage check.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Observer
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType.BACKUP_FAILED
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType.CLOUD_BACKUP_FAILED
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType.DEEP_SLEEP
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType.DOWNLAOD
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType.INSUFFICIENT_STORAGE
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType.NONE
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType.PERMISSION
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType.RESTORE
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType.UPDATE_IN_PHONE
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener
import com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.SSBNRUtils
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard.validator.BackupFailedTipCardValidator
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil

/**
 * Runs every check on the given looper's thread; the context is used only to read the current
 * watch Bluetooth address for the restore check.
 */
class GeneralWatchTipsTypeHandler(val context: Context,
        looper: Looper) : Handler(looper), IBNRTipsTypeHandler {

    /**
     * handleMessage runs these codes in the order 1, 2, 3, 4, 6, 7, 8, 9, 10, 11; 6 is posted only
     * from the Smart Switch state callback and 10 only from the cloud update listener.
     */
    companion object {
        const val CHECK_SS_DOWNLOAD_TIPS_TYPE = 1
        const val CHECK_SS_UPDATE_TIPS_TYPE = 2
        const val CHECK_SS_DEEP_SLEEP_TIPS_TYPE = 3
        const val CHECK_SS_PERMISSION_TIPS_TYPE = 4
        const val CHECK_SS_RESTORE_TIPS_TYPE = 6
        const val CHECK_INSUFFICIENT_STORAGE_TIPS_TYPE = 7
        const val CHECK_BACKUP_FAILED_TIPS_TYPE = 8
        const val CHECK_SCLOUD_UPDATE_TIPS_TYPE = 9
        const val CHECK_SCLOUD_STORAGE_PERMISSION_TIPS_TYPE = 10
        const val CHECK_CLOUD_BACKUP_FAILED_TIPS_TYPE = 11
        private const val TAG = " [BackupRestore] GeneralWatchTipsTypeHandler"
    }

    /**
     * Receives the one result of each run; while it is null every result is dropped, so set it
     * before calling checkBNRTipsType.
     */
    private var tipsTypeChangedObserver: Observer<SSBNRTipCardType>? = null
    /**
     * Holds the last state string from onSmartSwitchStateResponse; it is written before
     * CHECK_SS_RESTORE_TIPS_TYPE is posted, so the storage check reads the value from the same
     * run.
     */
    private var ssWearState: String? = null

    /**
     * Each call starts a full run from the download check and produces its own report.
     */
    override fun checkBNRTipsType() {
        Log.i(TAG, "checkBNRTipsType")
        sendMessage(obtainMessage(CHECK_SS_DOWNLOAD_TIPS_TYPE))
    }

    override fun setTipsTypeChangedObserver(observer: Observer<SSBNRTipCardType>) {
        Log.i(TAG, "setTipsTypeChangedObserver")
        tipsTypeChangedObserver = observer
    }

    // Each check either reports a tip card type or moves on to the next check.
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        MessageLog.logInfoWithInt(msg.what, "handleMessage: ", TAG)
        when (msg.what) {
            CHECK_SS_DOWNLOAD_TIPS_TYPE -> {
                if (!CompanionServiceClient.instance.isSmartSwitchAppInstalledOnPhone()) {
                    tipsTypeChangedObserver?.onChanged(DOWNLAOD)
                } else {
                    sendMessage(obtainMessage(CHECK_SS_UPDATE_TIPS_TYPE))
                }
            }
            CHECK_SS_UPDATE_TIPS_TYPE -> {
                if (!CompanionServiceClient.instance.isSmartSwitchAppUpdated()) {
                    tipsTypeChangedObserver?.onChanged(UPDATE_IN_PHONE)
                } else {
                    sendMessage(obtainMessage(CHECK_SS_DEEP_SLEEP_TIPS_TYPE))
                }
            }
            CHECK_SS_DEEP_SLEEP_TIPS_TYPE -> {
                if (CompanionServiceClient.instance.isSmartSwitchInDeepSleepMode()) {
                    tipsTypeChangedObserver?.onChanged(DEEP_SLEEP)
                } else {
                    sendMessage(obtainMessage(CHECK_SS_PERMISSION_TIPS_TYPE))
                }
            }
            // Posts no next step here; ssWearInfoCallBack either reports PERMISSION or continues
            // the chain once the phone answers.
            CHECK_SS_PERMISSION_TIPS_TYPE -> {
                CompanionServiceClient.instance
                        .requestSmartSwitchState(ssWearInfoCallBack)
            }
            CHECK_SS_RESTORE_TIPS_TYPE -> {
                val isRestoreTipCardNeeded =
                        SSBNRUtils.isRestoreTipCardNeeded(BNRUtil.getCurrentWatchBTAddress(context))
                if (isRestoreTipCardNeeded) {
                    tipsTypeChangedObserver?.onChanged(RESTORE)
                } else {
                    sendMessage(obtainMessage(CHECK_INSUFFICIENT_STORAGE_TIPS_TYPE))
                }
            }
            CHECK_INSUFFICIENT_STORAGE_TIPS_TYPE -> {
                // Compares against the state saved at the permission step; "insufficient_storage"
                // gives INSUFFICIENT_STORAGE, and any other value, null included, moves on to the
                // backup-failed check.
                if (ssWearState == "insufficient_storage") {
                    tipsTypeChangedObserver?.onChanged(INSUFFICIENT_STORAGE)
                } else {
                    sendMessage(obtainMessage(CHECK_BACKUP_FAILED_TIPS_TYPE))
                }
            }
            CHECK_BACKUP_FAILED_TIPS_TYPE -> {
                // Smart Switch test mode forces BACKUP_FAILED even when the validator rejects.
                if (BackupFailedTipCardValidator().isValid() || BNRUtil.isTestModeEnabledForSS()) {
                    tipsTypeChangedObserver?.onChanged(BACKUP_FAILED)
                } else {
                    sendMessage(obtainMessage(CHECK_SCLOUD_UPDATE_TIPS_TYPE))
                }
            }
            CHECK_SCLOUD_UPDATE_TIPS_TYPE -> {
                // On Samsung devices the chain waits for sCloudUpdateListener; elsewhere the run
                // ends with NONE, so checks 10 and 11 never run.
                if (SharedCommonUtils.isSamsungDevice()) {
                    CompanionServiceClient.instance
                            .registerCloudUpdateListener(sCloudUpdateListener)
                } else {
                    tipsTypeChangedObserver?.onChanged(NONE)
                }
            }
            CHECK_SCLOUD_STORAGE_PERMISSION_TIPS_TYPE -> {
                val companionService = CompanionServiceClient.instance.companionService
                // A missing service or any exception counts as not allowed, which reports
                // SCLOUD_STORAGE_PERMISSION rather than skipping the card.
                val isAllowedSCManageStoragePermission = if (companionService != null) {
                    try {
                        companionService.isAllowedSCManageStoragePermission()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
                if (isAllowedSCManageStoragePermission) {
                    sendMessage(obtainMessage(CHECK_CLOUD_BACKUP_FAILED_TIPS_TYPE))
                } else {
                    tipsTypeChangedObserver?.onChanged(SCLOUD_STORAGE_PERMISSION)
                }
            }
            CHECK_CLOUD_BACKUP_FAILED_TIPS_TYPE -> {
                val client = CompanionServiceClient.instance
                try {
                    // The list arrives in ssPhoneBackupItemListener; a null companionService or a
                    // thrown exception ends the run with NONE here instead.
                    client.companionService?.getSSPhoneBackupList(ssPhoneBackupItemListener)
                            ?: tipsTypeChangedObserver?.onChanged(NONE)
                } catch (e: Exception) {
                    e.printStackTrace()
                    tipsTypeChangedObserver?.onChanged(NONE)
                }
            }
        }
    }

    /**
     * Keeps items whose modelName equals watchDisplayName exactly, in input order; an empty or
     * unmatched list yields an empty result.
     */
    private fun getConnectedWatchBackup(watchDisplayName: String, ssBackupList: List<SSBackupItem>): ArrayList<SSBackupItem> {
        MessageLog.logInfo("getConnectedWatchBackup: watchDisplayName - ", watchDisplayName, TAG)
        val curWatchBackupList = ArrayList<SSBackupItem>()
        for (item in ssBackupList) {
            if (item.modelName == watchDisplayName) {
                curWatchBackupList.add(item)
            }
        }
        return curWatchBackupList
    }

    /**
     * Answers requestSmartSwitchState: "no_permission" disables Smart Switch backup and reports
     * PERMISSION, while any other state, null included, enables it and posts the restore check
     * back onto the handler's looper.
     */
    private var ssWearInfoCallBack: SSWearInfoListener = object : SSWearInfoListener.Stub() {
        override fun onSmartSwitchStateResponse(state: String?) {
            MessageLog.logInfo("onSmartSwitchStateResponse state :: ", state, TAG)
            ssWearState = state
            if (state == "no_permission") {
                CompanionServiceClient.instance.setSsBackupAllowed(false)
                tipsTypeChangedObserver?.onChanged(PERMISSION)
            } else {
                CompanionServiceClient.instance.setSsBackupAllowed(true)
                sendMessage(obtainMessage(CHECK_SS_RESTORE_TIPS_TYPE))
            }
        }
    }

    /**
     * Only a non-empty backup list for the current watch model, with manual backup supported, can
     * lead to CLOUD_BACKUP_FAILED.
     */
    private val ssPhoneBackupItemListener = object : SSBackupItemListener.Stub() {
        override fun onFinishedFetchingSSBackupList(ssBackupList: List<SSBackupItem>) {
            Log.i(TAG,
                    "ssPhoneBackupItemListener - " +
                            "onFinishedFetchingSSBackupList:: " +
                            "ssBackupItemList size = ${ssBackupList.size}, " +
                            "${ssBackupList.isEmpty()}")
            ssBackupList.forEach { backupItem ->
                Log.i(TAG, "ssPhoneBackupItemListener - backupItem = $backupItem")
            }

            val watchDisplayName: String = SSBNRUtils.getWatchInitialModelName()
            val curWatchBackupList = getConnectedWatchBackup(watchDisplayName, ssBackupList)
            Log.i(TAG, "onPause: watchDisplayName - $watchDisplayName, curWatchBackupList size - ${curWatchBackupList.size}, isEmpty - ${curWatchBackupList.isEmpty()}")

            val client = CompanionServiceClient.instance
            if (client.isSsBnrSupportManualBackup() && !curWatchBackupList.isEmpty()) {
                // Cloud test mode skips the gate below and reports CLOUD_BACKUP_FAILED directly.
                if (!BNRUtil.isTestModeEnabledForSC()) {
                    android.util.Log.i(CompanionServiceClient.TAG, "isUserUnderFourtheen")
                    val companionService = client.companionService
                    // An unavailable service or an exception counts as false, so the gate falls
                    // through to the other two conditions.
                    val userUnderFourtheen = if (companionService != null) {
                        try {
                            companionService.isUserUnderFourtheen()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                    } else {
                        false
                    }
                    // Any one condition suppresses the card; for example, a last cloud backup 7
                    // days ago gives NONE, while 8 days ago gives CLOUD_BACKUP_FAILED if the other
                    // two conditions pass.
                    if (userUnderFourtheen
                        || !CompanionServiceClient.instance.isCopyBackupSwitchOn2()
                        || CompanionServiceClient.instance.getTotalDaysAfterLastCloudBackup() <= 7L) {
                        tipsTypeChangedObserver?.onChanged(NONE)
                        return
                    }
                }
                tipsTypeChangedObserver?.onChanged(CLOUD_BACKUP_FAILED)
            } else {
                tipsTypeChangedObserver?.onChanged(NONE)
            }
        }
    }

    /**
     * Answers the registration made in the cloud update check.
     */
    private val sCloudUpdateListener = object : ISamsungCloudUpdateListener.Stub() {

        override fun onReceiveCloudUpdateIntent(intent: Intent?) {
            // A null intent, logged as cloud already updated, continues to the storage permission
            // check; a non-null intent is stored in SSBNRUtils.sCloudUpdateIntent before
            // SAMSUNG_CLOUD_UPDATE is reported.
            if (intent == null) {
                Log.i(TAG,
                        "onReceiveCloudUpdateIntent - Samsung cloud is updated")
                sendMessage(obtainMessage(CHECK_SCLOUD_STORAGE_PERMISSION_TIPS_TYPE))
            } else {
                SSBNRUtils.sCloudUpdateIntent = intent
                tipsTypeChangedObserver?.onChanged(SAMSUNG_CLOUD_UPDATE)
            }
            // Unregisters after either branch, so the cloud update check registers again on every
            // run.
            CompanionServiceClient.instance.unregisterCloudUpdateListener()
        }
    }
}
