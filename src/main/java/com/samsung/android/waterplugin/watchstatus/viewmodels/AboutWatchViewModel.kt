/*
 * Collects identification details of the current watch from the companion service and publishes
 * them as one AboutWatchData through LiveData. getWatchInformation first resolves the device id
 * from the context. It reads the phone number and hardware version straight from the service
 * binder, and the model, serial and IMEI through CompanionServiceClient helpers, then posts the
 * bundle. When no device id is found nothing is posted, so observers keep whatever value they last
 * saw. isWatchOneUI8Version stands apart from the LiveData and uses the device id the caller
 * supplies.
 */
package com.samsung.android.waterplugin.watchstatus.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.companionservice.aidl.watchstatus.aboutwatch.models.AboutWatchData
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities


class AboutWatchViewModel : ViewModel() {
    private val TAG = AboutWatchViewModel::class.java.simpleName

    /**
     * Written only through postValue, which may be called from any thread, so getWatchInformation
     * need not run on the main thread.
     */
    private val mAboutWatchData = MutableLiveData<AboutWatchData>()
    fun getWatchInformation(context: Context) {
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
        // A null or empty id only logs and returns; no value is posted.
        if (deviceId.isNullOrEmpty()) {
            WSTSLog.I(TAG, "getWatchInformation()", "device id is null or empty")
        } else {
            // Starts as "" so that a missing service, a null reply or a thrown exception all leave
            // an empty string in the data object rather than null.
            var phoneNumber = ""
            try {
                // When companionService is null the let block is skipped and no call is made.
                CompanionServiceClient.companionService?.let { iCompanionService ->
                    phoneNumber = iCompanionService.getWatchPhoneNumber(deviceId) ?: ""
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // These helper calls have no try block here, unlike the direct binder calls around
            // them.
            val modelNumber = CompanionServiceClient.getWatchModelNumber(deviceId)
            val serialNumber = CompanionServiceClient.getWatchSerial(deviceId)
            val imeiNumber = CompanionServiceClient.getWatchImei(deviceId)
            var hardwareVersion = ""
            try {
                CompanionServiceClient.companionService?.let { iCompanionService ->
                    hardwareVersion = iCompanionService.getWatchHardware(deviceId) ?: ""
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            WSTSLog.I(TAG, "getWatchInformation()", "device id $deviceId")
            // Only the length of the phone number is logged; for example, "pn : 0" means it could
            // not be read.
            WSTSLog.I(
                TAG,
                "getWatchInformation()",
                "pn : " + phoneNumber.length.toString()
            )
            WSTSLog.I(TAG, "getWatchInformation()", "modelNumber $modelNumber")
            WSTSLog.I(TAG, "getWatchInformation()", "serialNumber $serialNumber", serialNumber)
            WSTSLog.I(TAG, "getWatchInformation()", "imeiNumber $imeiNumber", imeiNumber)
            WSTSLog.I(TAG, "getWatchInformation()", "hardwareVersion $hardwareVersion", hardwareVersion)

            // The arguments are positional, so their order must match the AboutWatchData
            // constructor: hardware version first, then phone number, model, serial and IMEI.
            val watchInformationData = AboutWatchData(
                hardwareVersion,
                phoneNumber,
                modelNumber,
                serialNumber,
                imeiNumber
            )
            mAboutWatchData.postValue(watchInformationData)
        }
    }

    /**
     * Returns the mutable instance itself, not a read-only view.
     */
    fun getWatchInformationLiveData(): MutableLiveData<AboutWatchData> {
        return mAboutWatchData
    }

    fun isWatchOneUI8Version(deviceId: String): Boolean {
        val watchOneUIVersion = TipsAndUserManualUtilities.getWatchOneUIVersion(deviceId)
        // True for ONEUI8 and for any version value above it.
        return watchOneUIVersion >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI8.version
    }

}
