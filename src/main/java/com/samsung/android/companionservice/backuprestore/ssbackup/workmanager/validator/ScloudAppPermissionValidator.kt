/*
 * Decides whether SmartSwitch backups are ready for cloud copying while the manage-storage
 * permission is still not granted. isValid first runs eight synchronous checks in the private
 * isValid. If any check fails it answers false at once. Otherwise it stores the listener,
 * registers sCloudUpdateListener with SCloudBNRInfo, and lets the stub's callback give the answer
 * later. That callback answers true only for a null intent and then clears the stored listener, so
 * each registration yields at most one response.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator

import android.content.Intent
import android.util.Log
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SCloudBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBNRInfo
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBackupInfoReceiver
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidator
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class ScloudAppPermissionValidator : IValidator {

    /**
     * Set only when all the synchronous checks pass. A null value means no call is waiting, and a
     * later isValid that passes replaces a waiting listener.
     */
    private var currentValidatorResponseListener: IValidatorResponseListener? = null

    private val TAG = " [BackupRestore] [ScloudAppPermissionValidator][SSBNRWORK]"


    private val sCloudUpdateListener: ISamsungCloudUpdateListener.Stub = object :
        ISamsungCloudUpdateListener.Stub() {
        override fun onReceiveCloudUpdateIntent(intent: Intent?) {
            Log.i(TAG, "onReceiveCloudUpdateIntent - $intent")
            if (currentValidatorResponseListener != null) {
                Log.i(TAG, "currentValidatorResponseListener is not null")
                currentValidatorResponseListener?.onResponse(isScloudAppUpdated(intent))
                currentValidatorResponseListener = null
            }
        }
    }

    /**
     * On failure the listener is answered right away and never stored. On success the answer waits
     * for the cloud callback.
     */
    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        if (isValid()) {
            currentValidatorResponseListener = validatorResponseListener
            SCloudBNRInfo().registerCloudUpdateListener(false, sCloudUpdateListener)
        } else {
            validatorResponseListener.onResponse(false)
        }
    }

    /**
     * The checks run in a fixed order and return at the first failure, so the state query and the
     * backup list are read only once the app is installed, updated and awake. Two checks are
     * inverted: a backup older than seven days fails, and an already granted manage-storage
     * permission fails, so true means the permission is still missing.
     */
    private fun isValid(): Boolean {
        if (!isSSAppInstalled()) {
            return false
        }

        if (!isSSppUpdated()) {
            return false
        }

        if (isSSInDeepSleep()) {
            return false
        }

        if (!isSSAllowedAndHasSufficientStorage()) {
            return false
        }
        if (!isSSPhoneBackupAvailable()) {
            return false
        }
        // For example, 5 days since the last phone backup passes this check and 8 days fails it.
        // Exactly 7 passes, because the test is strictly greater than 7.
        if (isNotBackedUpOverSevenDays()) {
            return false
        }
        if (!isAutoCopyOn()) {
            return false
        }

        if (isAllowedManageStoragePermission()) {
            return false
        }

        return true
    }

    private fun isAutoCopyOn(): Boolean {
        val result: Boolean = WRCompanionServiceInterface.getCopyToSamsungCloudSwitchStatus()
        Log.d(TAG, "isAutoCopyOn - $result")
        return result
    }

    private fun isNotBackedUpOverSevenDays(): Boolean {
        val isNotBackedUpOverSevenDays =
            WRCompanionServiceInterface.getTotalDaysAfterLastPhoneBackup() > 7L

        Log.d(TAG, "isNotBackedUpOverSevenDays - $isNotBackedUpOverSevenDays")
        return isNotBackedUpOverSevenDays
    }

    /**
     * Any state other than "no_permission" and "insufficient_storage" passes. With a null context
     * the result stays false and the whole validation fails.
     */
    private fun isSSAllowedAndHasSufficientStorage(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let { it ->
            val connectedNodeId = BnRDeviceInfoUtils.getNode(it)
            val state = SmartSwitchBackupInfoReceiver(it).getSmartSwitchState(connectedNodeId)
            result = ((state != "no_permission") &&
                    (state != "insufficient_storage"))

            Log.i(TAG, "connectedNodeId = $connectedNodeId, state = $state")
        }

        Log.d(TAG, "isSSAllowedAndHasSufficientStorage result = $result")

        return result
    }

    private fun isSSAppInstalled(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result = SmartSwitchBNRInfo(it).isSmartSwitchAppInstalledOnPhone(it)

        }

        return result
    }

    private fun isSSInDeepSleep(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result = SmartSwitchBNRInfo(it).isSmartSwitchInDeepSleepMode()
        }

        return result
    }

    /**
     * True when at least one listed backup carries the watch's initial model name and type
     * "SSM_V2". An empty list gives false.
     */
    private fun isSSPhoneBackupAvailable(): Boolean {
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
        Log.d(TAG, "isSSPhoneBackupAvailable - $isSSBackupAvailable")

        return isSSBackupAvailable
    }

    private fun isSSppUpdated(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let {
            result = SmartSwitchBNRInfo(it).isSmartSwitchAppUpdated()
        }

        return result
    }

    /**
     * A null intent counts as updated, and any delivered intent yields false.
     */
    private fun isScloudAppUpdated(intent: Intent?): Boolean {
        return (intent == null)
    }

    /**
     * Public, unlike the other checks. It passes on the answer from BnRCommonUtils and logs it.
     */
    fun isAllowedManageStoragePermission(): Boolean {
        val result: Boolean = BnRCommonUtils.isAllowedManageStoragePermission()
        Log.i(TAG, "isAllowedManageStoragePermission: isPermissionAllowed - $result")
        return result
    }
}
