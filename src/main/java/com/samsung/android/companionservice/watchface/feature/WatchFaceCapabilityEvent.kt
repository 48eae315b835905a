/*
 * Runs checks when a watch finishes its capability exchange. Once registerHandler links the
 * handler, each exchange for a Bluetooth address sends the phone status if a WearOS version is
 * known. It then compares the stored watch firmware version with the current one to decide whether
 * onFOTA should run, and logs the self-diagnostics flag. The stored version is kept per device in
 * WatchFacePreference, and the same handler instance is used to register and unregister.
 */
package com.samsung.android.companionservice.watchface.feature

import android.content.Context
import com.samsung.android.companionservice.capability.CapabilityEventHandler
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.watchface.database.worker.CustomizableItemResourceUpdater
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.setupstep.SetupStepStatus
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFWVersion
import com.samsung.android.companionservice.watchface.util.WatchFacePreference
import com.samsung.android.companionservice.watchface.util.getTAG

/**
 * onFOTA is called only from updateFOTACustomizeResources, and only when a firmware upgrade is
 * detected while setupStepStatus.available is false.
 */
class WatchFaceCapabilityEvent(
    private val context: Context,
    private val setupStepStatus: SetupStepStatus,
    private val customizableItemResourceUpdater: CustomizableItemResourceUpdater,
    private val onFOTA: () -> Unit
) {
    private val TAG = "WatchFaceCapabilityEvent"
    /**
     * Created once per instance, so unregisterHandler only removes the registration made by this
     * same object.
     */
    private val handler = CapabilityEventHandler()

    /**
     * Returns true only when onFOTA was invoked. It returns false for first setup, for an
     * unchanged or lower version, for an empty current version and while setup is available.
     */
    private fun updateFOTACustomizeResources(deviceId: String, curWatchFwVersion: String): Boolean {
        val preWatchFwVersion = WatchFacePreference.getWatchFWVersion(context, deviceId)
        // The current version is saved before the comparison, so the next exchange with the same
        // firmware finds equal values and does not fire onFOTA again; an empty current version is
        // saved too, so the next exchange takes the first-setup branch.
        WatchFacePreference.setWatchFWVersion(context, deviceId, curWatchFwVersion)
        WFLog.w(
            TAG,
            "updateFOTACustomizeResources:: deviceId : $deviceId watchFwVersion : $curWatchFwVersion preWatchFwVersion : $preWatchFwVersion"
        )

        // No stored version means this device has never been seen, so any resource state left over
        // from a firmware update is cleared instead of starting one.
        if (preWatchFwVersion.isEmpty()) {
            WFLog.e(TAG, "onCapabilityExchangeDone:: OOBE Update - No preWatchFwVersion ")
            WatchFaceTransportingCache.setFotaUpdate(false)
            return false
        } else {
            // version이 이전 버전보다 큰때 : watch FOTA 동작으로 version 값이 변경 되었을때
            if (curWatchFwVersion.isNotEmpty() && curWatchFwVersion > preWatchFwVersion && !setupStepStatus.available) {
                WFLog.w(TAG, "onCapabilityExchangeDone:: request Resource For FOTA Update")
                WatchFaceTransportingCache.setFotaUpdate(true)
                onFOTA.invoke()
                return true
            }
        }

        return false
    }

    fun registerHandler() {
        CapabilityCompanionLinker.registCapabilityEventHandler(handler, object : CapabilityEventHandler.CapabilityEventHandlerListener {
            override fun onCapabilityExchangeDone(btAddress: String) {
                val capaVersion = WearOSVersion(btAddress)
                WFLog.w(getTAG(this), "initCapabilityEventHandler::  wearOsVer / $capaVersion")

                // WearOSVersion returns 0f when neither source gives a parsable version, so the
                // phone status is sent only for a positive version.
                if (capaVersion > 0f) {
                    WatchFaceDataManager.sendWFPhoneStatus(btAddress)
                } else {
                    WFLog.e(getTAG(this), "onCapabilityExchangeDone:: capaValue null")
                }

                val watchFwVersion = WatchFWVersion(btAddress)

                // A false result also covers ordinary cases such as an unchanged version, so this
                // error log is written on most exchanges.
                if (!updateFOTACustomizeResources(btAddress, watchFwVersion)) {
                    WFLog.e(getTAG(this), "onCapabilityExchangeDone:: Fota Resource Update Fail")
                }

                // The flag is only logged here and does not change the flow.
                val isSelfDiagnostics = CapabilityCompanionLinker.isSelfDiagnostics(btAddress)
                LogHelper.logWithFlag("onCapabilityExchangeDone:: isSelfDiagnostics : ", getTAG(this), isSelfDiagnostics)
            }
        })
    }

    fun unregisterHandler() {
        CapabilityCompanionLinker.unregistCapabilityEventHandler(handler)
    }
}
