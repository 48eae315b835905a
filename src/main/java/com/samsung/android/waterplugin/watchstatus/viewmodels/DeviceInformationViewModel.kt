/*
 * Gathers the current watch's network address, identifiers, certification text and battery rating,
 * and posts them as one DeviceInformationData through LiveData. getDeviceInfo resolves the device
 * id from the context, then queries the companion service field by field. Each direct binder call
 * has its own try block, so a failure empties only that field. Serial and IMEI come from
 * CompanionServiceClient helpers instead. Rated voltage and current are combined by the same rule
 * BatteryInformationViewModel uses. Nothing is posted when the device id is null or empty.
 */
package com.samsung.android.waterplugin.watchstatus.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.companionservice.aidl.watchstatus.deviceinformation.models.DeviceInformationData
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

class DeviceInformationViewModel : ViewModel() {
    private val TAG = DeviceInformationViewModel::class.java.simpleName
    /**
     * Set only through postValue at the end of getDeviceInfo; observers see no value until one
     * full pass succeeds past the device id check.
     */
    private val deviceInformationData = MutableLiveData<DeviceInformationData>()
    fun getDeviceInfo(context: Context) {
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
        // With no device id, only a log line is written and previous observers keep their old
        // value.
        if (deviceId.isNullOrEmpty()) {
            WSTSLog.I(TAG, "getDeviceInfo()", "Watch device id is null or empty")
        } else {
            // Defaults to "", which is what reaches the data object when the service is null,
            // returns null or throws.
            var watchWifiAddress = ""
            try {
                CompanionServiceClient.companionService?.let { iCompanionService ->
                    watchWifiAddress = iCompanionService.getWatchWifiAddr(deviceId) ?: ""
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Unlike the reads around them, these helper calls are not wrapped in a try block
            // here.
            val watchSerial = CompanionServiceClient.getWatchSerial(deviceId)
            val watchImei = CompanionServiceClient.getWatchImei(deviceId)
            var watchEid = ""
            try {
                CompanionServiceClient.companionService?.let { iCompanionService ->
                    watchEid = iCompanionService.getWatchEid(deviceId) ?: ""
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            var watchIccid = ""
            try {
                CompanionServiceClient.companionService?.let { iCompanionService ->
                    watchIccid = iCompanionService.getWatchIccid(deviceId) ?: ""
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            var watchFcc = ""
            try {
                CompanionServiceClient.companionService?.let { iCompanionService ->
                    watchFcc = iCompanionService.getWatchFccCertification(deviceId) ?: ""
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // Both battery ratings are read again here, independently of
            // BatteryInformationViewModel.
            var ratedVoltage = ""
            try {
                CompanionServiceClient.companionService?.let { iCompanionService ->
                    ratedVoltage = iCompanionService.getWatchBatteryRatedVoltage(deviceId) ?: ""
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            var ratedCurrent = ""
            try {
                CompanionServiceClient.companionService?.let { iCompanionService ->
                    ratedCurrent = iCompanionService.getWatchBatteryRatedCurrent(deviceId) ?: ""
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Combined only when both parts are non-empty, for example "x" and "y" give "x ; y";
            // otherwise the field is "".
            val voltageCurrent =
                if (ratedVoltage.isNotEmpty() && ratedCurrent.isNotEmpty()) "$ratedVoltage ; $ratedCurrent" else ""

            // The device id is logged together with the Wi-Fi address; the raw voltage and current
            // strings are logged separately below.
            WSTSLog.I(
                TAG, "getDeviceInfo()",
                "watchWifiAddress : $watchWifiAddress" +
                        ", deviceId: $deviceId",
            )
            WSTSLog.I(TAG, "getDeviceInfo()", "watchSerial : $watchSerial", watchSerial)
            WSTSLog.I(TAG, "getDeviceInfo()", "watchIMEI : $watchImei", watchImei)
            WSTSLog.I(TAG, "getDeviceInfo()", "watchEID : $watchEid", watchEid)
            WSTSLog.I(TAG, "getDeviceInfo()", "watchICCID : $watchIccid", watchIccid)
            WSTSLog.I(TAG, "getDeviceInfo()", "watchFCC : $watchFcc", watchFcc)
            WSTSLog.I(TAG, "getDeviceInfo()", "ratedVoltage : $ratedVoltage")
            WSTSLog.I(TAG, "getDeviceInfo()", "ratedCurrent : $ratedCurrent")
            WSTSLog.I(TAG, "getDeviceInfo()", "voltageCurrent : $voltageCurrent")

            // Positional arguments: the order (Wi-Fi address, device id, serial, IMEI, EID, ICCID,
            // FCC, voltage and current) must match the DeviceInformationData constructor.
            val watchInfoData = DeviceInformationData(
                watchWifiAddress,
                deviceId,
                watchSerial,
                watchImei,
                watchEid,
                watchIccid,
                watchFcc,
                voltageCurrent
            )
            // postValue hands the value to the main thread asynchronously; if several posts come
            // before dispatch, only the last is delivered.
            deviceInformationData.postValue(watchInfoData)
        }
    }

    /**
     * Returns the mutable instance itself, so callers can also write to it.
     */
    fun getDeviceInfoLiveData(): MutableLiveData<DeviceInformationData> {
        return deviceInformationData
    }
}
