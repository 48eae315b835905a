/*
 * Picks the tip card for a family watch by running a chain of checks as messages on this Handler's
 * looper, started by checkBNRTipsType. Each check either reports one SSBNRTipCardType to the
 * stored observer and stops, or posts the next message. Three checks instead publish NONE and
 * start an asynchronous query whose binder callback resumes the chain. The order is auto-backup
 * switch, Smart Switch install, update and permission, cloud update, cloud storage permission,
 * restore, watch storage, then backup failure. The observer must be set before a pass starts,
 * since results sent while it is null are dropped.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.lifecycle.Observer

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRTipCardType
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.companionservice.log.Log
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.SSBNRUtils
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard.validator.BackupFailedTipCardValidator
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.CompanionServiceClient

class FamilyWatchTipsTypeHandler(val context: Context, looper: Looper) : Handler(looper),
    IBNRTipsTypeHandler {
    /**
     * Message codes for the chain's steps; the chain does not run in numeric order, as step 5
     * leads to 9, then 6, 7 and 8.
     */
    companion object {
        private const val TAG = " [BackupRestore] FamilyWatchTipsTypeHandler"
        const val CHECK_AUTO_BACKUP_TIPS_TYPE = 1
        const val CHECK_SS_DOWNLOAD_TIPS_TYPE = 2
        const val CHECK_SS_UPDATE_TIPS_TYPE = 3
        const val CHECK_SS_PERMISSION_TIPS_TYPE = 4
        const val CHECK_SCLOUD_UPDATE_TIPS_TYPE = 5
        const val CHECK_SS_RESTORE_TIPS_TYPE = 6
        const val CHECK_INSUFFICIENT_STORAGE_TIPS_TYPE = 7
        const val CHECK_BACKUP_FAILED_TIPS_TYPE = 8
        const val CHECK_SCLOUD_STORAGE_PERMISSION_TIPS_TYPE = 9
    }

    /**
     * Only receiver of results; each setTipsTypeChangedObserver call replaces it.
     */
    private var tipsTypeChangedObserver: Observer<SSBNRTipCardType>? = null

    /**
     * No in-progress flag is kept, so a second call while a pass awaits a callback starts another
     * pass alongside it.
     */
    override fun checkBNRTipsType() {
        Log.i(TAG, "checkBNRTipsType")
        sendMessage(obtainMessage(CHECK_AUTO_BACKUP_TIPS_TYPE))
    }

    override fun setTipsTypeChangedObserver(observer: Observer<SSBNRTipCardType>) {
        Log.i(TAG, "setTipsTypeChangedObserver")
        tipsTypeChangedObserver = observer
    }

    fun unregisterWatchStorageInfoReceiver() {
        Log.i(TAG, "unregisterWatchStorageInfoReceiver")
        CompanionServiceClient.instance.unRegisterStorageInfoReceivedListener(watchStorageInfoReceiver)
    }

    /**
     * Answers the query from step 4. Only the exact string no_permission ends the chain with the
     * PERMISSION card; any other value, null included, marks backup allowed and posts step 5. The
     * observer is called here directly, not through a message.
     */
    private var ssWearInfoCallBack = object : SSWearInfoListener.Stub() {
        override fun onSmartSwitchStateResponse(state: String?) {
            Log.i(TAG, "onSmartSwitchStateResponse state :: $state")
            if (state == "no_permission") {
                CompanionServiceClient.instance.setSsBackupAllowed(false)
                tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.PERMISSION)
            } else {
                CompanionServiceClient.instance.setSsBackupAllowed(true)
                sendMessage(obtainMessage(CHECK_SCLOUD_UPDATE_TIPS_TYPE))
            }
        }
    }

    /**
     * Answers the query from step 5: a null intent posts step 9, while a non-null one is kept in
     * SSBNRUtils.sCloudUpdateIntent and ends the chain with SAMSUNG_CLOUD_UPDATE.
     */
    private val sCloudUpdateListener = object : ISamsungCloudUpdateListener.Stub() {
        override fun onReceiveCloudUpdateIntent(intent: Intent?) {
            if (intent == null) {
                Log.i(TAG, "onReceiveCloudUpdateIntent - Samsung cloud is updated")
                sendMessage(obtainMessage(CHECK_SCLOUD_STORAGE_PERMISSION_TIPS_TYPE))
            } else {
                SSBNRUtils.sCloudUpdateIntent = intent
                tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.SAMSUNG_CLOUD_UPDATE)
            }
            // Unregistered after either outcome, so each registration yields one answer.
            CompanionServiceClient.instance.unregisterCloudUpdateListener()
        }
    }

    private val watchStorageInfoReceiver = object : StorageInfoReceivedListener.Stub() {
        override fun onStorageInfoReceived(stroageInfo: StorageInfo?) {
            Log.i(TAG, "onStorageInfoReceived - mAvailableSize: ${stroageInfo?.mAvailableSize}")
            // A null StorageInfo posts nothing, so the chain ends on the NONE already published in
            // step 7.
            stroageInfo?.let {
                // Less than 500 MB free on the watch
                if (it.mAvailableSize  < 500 * 1024 * 1024) {
                    // The limit is 500 * 1024 * 1024 = 524,288,000, which fits in Int: 400 MiB
                    // free reports this card, while exactly 500 MiB goes on to step 8.
                    tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.FW_INSUFFICIENT_STORAGE)
                } else {
                    sendMessage(obtainMessage(CHECK_BACKUP_FAILED_TIPS_TYPE))
                }
            }
            unregisterWatchStorageInfoReceiver()
        }
    }

    /**
     * Codes not listed fall through the when and end the chain without a result.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        MessageLog.logInfoWithInt(msg.what, "handleMessage: ", TAG)
        when (msg.what) {
            CHECK_AUTO_BACKUP_TIPS_TYPE -> {
                if (!CompanionServiceClient.instance.getFamilyWatchAutoBackupSwitchStatus()) {
                    tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.FW_AUTO_BACKUP)
                } else {
                    sendMessage(obtainMessage(CHECK_SS_DOWNLOAD_TIPS_TYPE))
                }
            }
            CHECK_SS_DOWNLOAD_TIPS_TYPE -> {
                if (!CompanionServiceClient.instance.isSmartSwitchAppInstalledOnPhone()) {
                    tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.DOWNLAOD)
                } else {
                    sendMessage(obtainMessage(CHECK_SS_UPDATE_TIPS_TYPE))
                }
            }
            CHECK_SS_UPDATE_TIPS_TYPE -> {
                if (!CompanionServiceClient.instance.isSmartSwitchAppUpdated()) {
                    tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.UPDATE_IN_PHONE)
                } else {
                    sendMessage(obtainMessage(CHECK_SS_PERMISSION_TIPS_TYPE))
                }
            }
            CHECK_SS_PERMISSION_TIPS_TYPE -> {
                // NONE goes out before the query, so no card shows while ssWearInfoCallBack is
                // pending; steps 5 and 7 follow the same pattern.
                tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.NONE)
                CompanionServiceClient.instance.requestSmartSwitchState(ssWearInfoCallBack)
            }
            CHECK_SCLOUD_UPDATE_TIPS_TYPE -> {
                tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.NONE)
                CompanionServiceClient.instance.registerCloudUpdateListener(sCloudUpdateListener)
            }
            CHECK_SS_RESTORE_TIPS_TYPE -> {
                // Judged for the watch whose Bluetooth address BNRUtil reports as current.
                if (SSBNRUtils.isRestoreTipCardNeeded(BNRUtil.getCurrentWatchBTAddress(context))) {
                    tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.RESTORE)
                } else {
                    sendMessage(obtainMessage(CHECK_INSUFFICIENT_STORAGE_TIPS_TYPE))
                }
            }
            CHECK_INSUFFICIENT_STORAGE_TIPS_TYPE -> {
                tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.NONE)
                SSBNRUtils.requestWatchStorageInfo(watchStorageInfoReceiver)
            }
            CHECK_BACKUP_FAILED_TIPS_TYPE -> {
                // The switch is read again rather than trusted from step 1, so turning it off
                // during the async steps gives NONE.
                if (CompanionServiceClient.instance.getFamilyWatchAutoBackupSwitchStatus()) {
                    val validator = BackupFailedTipCardValidator(BnRConstants.WatchType.FAMILY_WATCH)
                    // Both a failed validation and a disabled switch report NONE, so this last
                    // step always sends the observer a result.
                    if (validator.isValid()) {
                        tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.FW_BACKUP_FAILED)
                    } else {
                        tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.NONE)
                    }
                } else {
                    tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.NONE)
                }
            }
            CHECK_SCLOUD_STORAGE_PERMISSION_TIPS_TYPE -> {
                // A missing companionService or any thrown exception counts as not allowed, which
                // shows the permission card instead of skipping ahead.
                val isAllowed = try {
                    CompanionServiceClient.instance.companionService?.isAllowedSCManageStoragePermission() ?: false
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (isAllowed) {
                    sendMessage(obtainMessage(CHECK_SS_RESTORE_TIPS_TYPE))
                } else {
                    tipsTypeChangedObserver?.onChanged(SSBNRTipCardType.SCLOUD_STORAGE_PERMISSION)
                }
            }
        }
    }
}
