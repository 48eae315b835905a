/*
 * Holds process-wide backup/restore companion state and decides which notification flow runs. A
 * binder listener writes each delivered intent into sCloudUpdateIntent. Callers read it with
 * getCloudUpdateIntent and clear it with resetCloudUpdateIntent. Nothing can be delivered until
 * saveCloudUpdateAvailability has registered that listener. handleBNRNotification is the shared
 * entry point used by both the package listener and the event receiver.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup

import android.content.Intent
import android.util.Log

import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SCloudBNRInfo
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

object SSBNRCompanionUtils {
    const val TAG = " [BackupRestore] SSBNRCompanionUtils"
    /**
     * Null before any delivery and after a reset. Each later delivery replaces the previous value.
     */
    private var sCloudUpdateIntent: Intent? = null
    private var sCloudBNRInfo: SCloudBNRInfo? = null

    /**
     * Stores the cloud update intent received from the listener.
     */
    private val sCloudUpdateListener = object : ISamsungCloudUpdateListener.Stub() {
        override fun onReceiveCloudUpdateIntent(intent: Intent?) {
            Log.i(TAG, "onReceiveCloudUpdateIntent")
            // A null intent from the callback also overwrites any earlier stored intent.
            sCloudUpdateIntent = intent
        }
    }

    /**
     * Get cloud update intent.
     */
    fun getCloudUpdateIntent() : Intent? {
        Log.i(TAG, "getCloudUpdateIntent $sCloudUpdateIntent")
        return sCloudUpdateIntent
    }

    /**
     * Reset the cloud update intent.
     */
    fun resetCloudUpdateIntent() {
        Log.i(TAG, "resetCloudUpdateIntent $sCloudUpdateIntent")
        sCloudUpdateIntent = null
    }

    /**
     * Registers the listener that receives the cloud update intent.
     */
    fun saveCloudUpdateAvailability() {
        Log.i(TAG, "saveCloudUpdateAvailability")
        // Each call builds a new SCloudBNRInfo and replaces the stored one. The same listener stub
        // is passed on every call.
        sCloudBNRInfo = SCloudBNRInfo().apply {
            registerCloudUpdateListener(true, this@SSBNRCompanionUtils.sCloudUpdateListener)
        }
    }

    fun handleBNRNotification() {
        Log.i(TAG, "handleBNRNotification")
        // The kids-mode check is made for the Bluetooth address of the watch currently connected.
        if (BnRCommonUtils.isSetupWizardKidsMode(BnRDeviceInfoUtils.getCurrentWatchBTAddress())) {
            // Watches set up in kids mode use the family watch notification flow
            WRCompanionServiceInterface.handleFamilyWatchBNRNotification()
        } else {
            // Any watch not in kids mode starts the regular backup/restore work.
            WRCompanionServiceInterface.initSSBNRWork()
        }
    }
}
