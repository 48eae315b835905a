/*
 * Asks the system CompanionDeviceManager to associate the app with the device at btAddress when
 * initialize runs. If that address is already associated it stops. Otherwise it requests a
 * single-device association filtered on the address, opens the system chooser when a device is
 * found and records analytics events.
 */
package com.samsung.android.waterplugin.maininfo.companion

import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import android.os.Bundle
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.waterplugin.maininfo.MainInfoActivity

class MainInfoCDM(var activity:MainInfoActivity, var btAddress:String?): IMainInfoCompanion {
    val TAG = "MainInfoCDM"

    private fun checkCompanionDeviceManager() {
        HMLog.i("OOB:","requestCDM() setSelfManaged")
        // The as? cast yields null when the service is unavailable; the association check is then
        // skipped, and the ?. call below does nothing.
        val companionDeviceManager = activity.getSystemService(Context.COMPANION_DEVICE_SERVICE) as? CompanionDeviceManager
        if (companionDeviceManager != null) {
            for (associated in companionDeviceManager.associations) {
                // A match with any existing association means no new request is made.
                if (btAddress == associated) {
                    HMLog.i("OOB:", "already CDM assoication")
                    return
                }
            }
        }

        val cdmCallback = object: CompanionDeviceManager.Callback() {
            override fun onDeviceFound(chooserLauncher: IntentSender) {
                try {
                    // The chooser's result returns to the activity with request code 0.
                    activity.startIntentSenderForResult(chooserLauncher, 0, null, 0, 0, 0, Bundle())
                    SAnalyticsLogUtil.insertSALog("OOB000", "OOB0003", "show cdm popup")
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(error: CharSequence?) {
                HMLog.i("OOB:","onFailure() error : $error")
                SAnalyticsLogUtil.insertSALog("OOB000", "OOB0004", "show cdm popup cancel : $error")

            }
        }
        // Any RuntimeException from building the request or calling associate is printed and
        // swallowed, so initialize returns normally.
        try {
            val filter = BluetoothDeviceFilter.Builder()
                .setAddress(btAddress)
                .build()

            val pairingRequest = AssociationRequest.Builder().apply {
                addDeviceFilter(filter)
                setSingleDevice(true)
            }

            companionDeviceManager?.associate(pairingRequest.build(), cdmCallback, null)
        } catch (e: java.lang.RuntimeException) {
            e.printStackTrace()
        }
    }

    override fun initialize() {
        checkCompanionDeviceManager()
    }

    override fun onResume() {
       // do nothing
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // do nothing
    }
}
