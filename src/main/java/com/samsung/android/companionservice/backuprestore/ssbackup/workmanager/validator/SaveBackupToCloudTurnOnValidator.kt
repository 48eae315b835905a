/*
 * Decides asynchronously whether the prompt to turn on saving backups to the cloud should be
 * shown. isValid stores the listener and registers sCloudUpdateListener with SCloudBNRInfo, and
 * the answer arrives only when the stub's onReceiveCloudUpdateIntent runs. The response is true
 * when that callback gets a null intent and three more things hold: the switch is off, a matching
 * backup exists, and the prompt has not yet been shown for the current watch.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator

import android.content.Intent
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SCloudBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBackupInfoReceiver
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.log.Log

class SaveBackupToCloudTurnOnValidator : IValidator {
    /**
     * Holds the listener of the pending isValid call. A second isValid before the callback
     * replaces it, so the first caller gets no answer.
     */
    private var currentValidatorResponseListener: IValidatorResponseListener? = null

    private val TAG = " [BackupRestore] [SaveBackupToCloudTurnOnValidator]"


    private val sCloudUpdateListener: ISamsungCloudUpdateListener.Stub = object :
        ISamsungCloudUpdateListener.Stub() {
        // Answers at most once per isValid call. The listener is cleared after responding, so
        // later callbacks are only logged.
        override fun onReceiveCloudUpdateIntent(intent: Intent?) {
            Log.i(TAG, "onReceiveCloudUpdateIntent - $intent")
            if (currentValidatorResponseListener != null) {
                Log.i(TAG, "currentValidatorResponseListener is not null")
                currentValidatorResponseListener?.onResponse(
                    isScloudAppUpdated(intent) && isRequiredNotification()
                )
                currentValidatorResponseListener = null
            }
        }
    }

    /**
     * Checks run in order and stop at the first blocker. Only a status equal to true blocks; any
     * other status goes on to the backup and shown-flag checks.
     */
    private fun isRequiredNotification(): Boolean {
        val copyToSamsungCloudSwitchStatus =
            BNRPreferenceDataRepository().getCopyToSamsungCloudSwitchStatus()
        if (copyToSamsungCloudSwitchStatus == true) {
            return false
        }
        if (!isSSBackupAvailable()) {
            return false
        }
        if (isShowedTurnOnNotification()) {
            return false
        }
        return true
    }

    /**
     * Matches when any listed backup has the watch's initial model name and type "SSM_V2". The
     * loop keeps scanning after a match, but that does not change the result.
     */
    private fun isSSBackupAvailable(): Boolean {
        val initialDeviceName = BnRDeviceInfoUtils.getWatchInitialModelName()

        val ssBackupList = SmartSwitchBackupInfoReceiver(
            HMApplication.getAppContext()
        ).getSSBackupList()

        Log.i(TAG, "ssBackupList size - ${ssBackupList.size}")

        var isSSBackupAvailable = false

        for (ssBackupItem in ssBackupList) {
            if (ssBackupItem.modelName == initialDeviceName &&
                ssBackupItem.type == "SSM_V2"
            ) {
                isSSBackupAvailable = true
            }
        }

        Log.i(TAG, "isSSBackupAvailable - $isSSBackupAvailable")

        return isSSBackupAvailable
    }

    private fun isScloudAppUpdated(intent: Intent?): Boolean {
        return (intent == null)
    }

    /**
     * Reads the flag using the current watch's Bluetooth address together with the preference file
     * name and key below.
     */
    private fun isShowedTurnOnNotification(): Boolean {
        val preRef = BNRPreferenceDataRepository()
        val key = "save_backup_to_cloud_turn_on_noti_show"
        val prefName = "bnr_common_shared_preference"
        return preRef.getBnRPrefBooleanValueWithFilename(
            BnRDeviceInfoUtils.getCurrentWatchBTAddress(),
            prefName, key
        )
    }

    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        currentValidatorResponseListener = validatorResponseListener
        SCloudBNRInfo().registerCloudUpdateListener(false, sCloudUpdateListener)
    }
}
