package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.util.Log

import androidx.lifecycle.ViewModel

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.ssbackup.SSBNRCompanionUtils
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SmartSwitchBackupInfoReceiver
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class OOBEFamilyWatchBNRSetupViewModel : ViewModel() {

    private val TAG = " [BackupRestore] [OOBEFamilyWatchBNRSetupViewModel]"

    /*
    * checks for the SmartSwitch App Is Allowed to access Permissions from Wearable
    */
    private fun isSSAppAllowed(): Boolean {
        // Stays true when no application context is available.
        var ss_AccessRestricted = true
        HMApplication.getAppContext()?.apply {
            val connectedNodeId = BnRDeviceInfoUtils.getNode(this)
            val state = SmartSwitchBackupInfoReceiver(this).getSmartSwitchState(connectedNodeId)
            // True unless Smart Switch reports "no_permission" for the connected node.
            ss_AccessRestricted = state != "no_permission"
            Log.d(TAG, "connectedNodeId = $connectedNodeId, state = $state")
        }
        return ss_AccessRestricted
    }

    /*
    * checks and returns the Scloud app's updated status
    */
    private fun isScloudAppAppUpdated(): Boolean {
        // A null update intent means no Samsung Cloud update is needed.
        return SSBNRCompanionUtils.getCloudUpdateIntent() == null
    }

    /*
    * checks for SS app's install status on the phone
    */
    private fun isSmartSwitchAppInstalledOnPhone(): Boolean {
        val isInstalled = WRCompanionServiceInterface.isSmartSwitchAppInstalledOnPhone
        Log.d(TAG, "isSmartSwitchAppInstalledOnPhone - $isInstalled")
        return isInstalled
    }

    /*
    * checks for SS app updated status
    */
    private fun isSmartSwitchAppUpdated(): Boolean {
        val isUpdated = WRCompanionServiceInterface.isSmartSwitchAppUpdated
        Log.d(TAG, "isSmartSwitchAppUpdated - $isUpdated")
        return isUpdated
    }

    /*
    * checks whether Backup is available
    */
    fun isAvailableSSBackup(): Boolean {
        val backupitemSize = BnRCommonUtils.getSSBackupItemList().size
        Log.d(TAG, "isAvailableSSBackup: backup list size - $backupitemSize")
        // True only when at least one Smart Switch backup item exists. An empty list gives false.
        return backupitemSize > 0
    }

    /**
     * Checks whether all the prerequisite fulfilled or not and returns the result.
     *
     */
    fun isSSAndScloudSetupFinish(onResult: (Boolean) -> Unit) {
        // The checks run in this order and stop at the first failure. onResult is called exactly
        // once, synchronously on the caller's thread.
        if (isSmartSwitchAppInstalledOnPhone().not()) {
            onResult(false)
            return
        }
        if (isSmartSwitchAppUpdated().not()) {
            onResult(false)
            return
        }
        if (isScloudAppAppUpdated().not()) {
            onResult(false)
            return
        }
        if (isSSAppAllowed().not()) {
            onResult(false)
            return
        }
        onResult(true)
    }

    /**
     * Sends the auto backup status to the family watch
     *
     * @param status boolean denoting the status of autobackup
     */
    fun sendAutoBackupStatus(status: Boolean) {
        Log.d(TAG, "sendAutoBackupStatus - status : $status")
        WRCompanionServiceInterface.sendAutoBackupStatusToFamilyWatch(status, true)
    }
}
