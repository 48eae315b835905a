/*
 * Produces a single yes-or-no verdict by waiting for a cloud update callback and then checking the
 * SS app on the phone. isValid stores the caller's listener and registers sCloudUpdateListener
 * with SCloudBNRInfo. When onReceiveCloudUpdateIntent later fires, it combines five checks and
 * passes the result to the stored listener. The stored listener is the only shared state: it links
 * one isValid call to one callback and is cleared after reporting, so a callback that arrives with
 * no pending listener does nothing.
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
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils

class ScloudAppUpdateValidator : IValidator {
    private val TAG = " [BackupRestore] [SSBackupFailedValidator][SSBNRWORK]"
    /**
     * Set by isValid and reset to null after the first response, so each registration gets at most
     * one onResponse.
     */
    private var currentValidatorResponseListener: IValidatorResponseListener? = null

    /**
     * False when there is no app context; otherwise true for any state except exactly those two
     * strings, so an unrecognised state counts as allowed.
     */
    private fun isSSAllowedAndHasSufficientStorage(): Boolean {
        var result = false
        HMApplication.getAppContext()?.let { appContext ->
            BnRDeviceInfoUtils.getNode(appContext).let { connectedDevicesNodeId ->
                val state = SmartSwitchBackupInfoReceiver(appContext).getSmartSwitchState(connectedDevicesNodeId)
                result =state != "no_permission" && state != "insufficient_storage"
                Log.i(TAG, "connectedNodeId = $connectedDevicesNodeId, state = $state")
            }
        }
        Log.i(TAG, "isSSAllowedAndHasSufficientStorage result = $result")
        return result
    }

    private fun isSSAppInstalled(): Boolean {
        var result = false

        HMApplication.getAppContext()?.let { appContext ->
            result = SmartSwitchBNRInfo(appContext).isSmartSwitchAppInstalledOnPhone(appContext)
        }
        return result
    }

    /**
     * Defaults to false when there is no app context, which the combined check treats as not
     * asleep.
     */
    private fun isSSInDeepSleep(): Boolean {
        var result = false
        HMApplication.getAppContext()?.let { appContext ->
            result = SmartSwitchBNRInfo(appContext).isSmartSwitchInDeepSleepMode()
        }
        return result
    }

    private fun isSSppUpdated(): Boolean {
        var result = false
        HMApplication.getAppContext()?.let { appContext ->
            result = SmartSwitchBNRInfo(appContext).isSmartSwitchAppUpdated()
        }
        return result
    }

    /**
     * True only for a null intent; the caller negates it, so a null intent alone makes the verdict
     * false.
     */
    private fun isScloudAppUpdated(intent: Intent?): Boolean {
        return intent == null
    }

    private val sCloudUpdateListener = object: ISamsungCloudUpdateListener.Stub(){
        override fun onReceiveCloudUpdateIntent(intent: Intent?) {
            Log.i(TAG, "onReceiveCloudUpdateIntent - $intent")
            currentValidatorResponseListener?.let {
                Log.i(TAG, "currentValidatorResponseListener is not null")
                // Evaluation stops at the first failing check, so the node state lookup runs only
                // if every earlier check passed; for example, a non-null intent with the app
                // installed, updated and awake but state insufficient_storage gives false.
                val result = !isScloudAppUpdated(intent) && isSSAppInstalled() && isSSppUpdated() && !isSSInDeepSleep() && isSSAllowedAndHasSufficientStorage()
                it.onResponse(result)
                currentValidatorResponseListener = null
            }
        }
    }

    /**
     * A second call before the callback replaces the stored listener, so only the latest caller is
     * answered; nothing is reported before the callback arrives.
     */
    override fun isValid(validatorResponseListener: IValidatorResponseListener) {
        currentValidatorResponseListener = validatorResponseListener
        SCloudBNRInfo().registerCloudUpdateListener(false, sCloudUpdateListener)
    }
}
