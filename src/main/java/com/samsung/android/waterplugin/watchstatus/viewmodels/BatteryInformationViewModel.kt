/*
 * Reads the current watch's battery ratings from the companion service and publishes them as one
 * BatteryInformationData through LiveData. getBatteryInformation makes four separate service
 * calls, for rated voltage, rated current, capacity and rated capacity. Each one falls back to ""
 * when the service is missing, returns null or throws. The raw strings are then turned into
 * display values: voltage and current are joined into one string, and both capacities are
 * truncated to Int. Nothing is posted when there is no device id.
 */
package com.samsung.android.waterplugin.watchstatus.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.companionservice.aidl.watchstatus.batteryinformation.models.BatteryInformationData
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

class BatteryInformationViewModel : ViewModel() {

    private val TAG: String = BatteryInformationViewModel::class.java.simpleName
    /**
     * Declared nullable, although this class only posts non-null values.
     */
    private val batteryInformationData = MutableLiveData<BatteryInformationData?>()


    /**
     * Despite the name, returns the LiveData holding the whole battery record.
     */
    fun getBatteryCapacityRatingLiveData(): MutableLiveData<BatteryInformationData?> {
        return batteryInformationData
    }

    fun getBatteryInformation(context: Context) {
        WSTSLog.I(TAG, "getBatteryInformation()", "")
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
        // Returns without logging the reason or posting anything.
        if (deviceId.isNullOrEmpty()) {
            return
        }
        WSTSLog.I(TAG, "getBatteryInformation()", "device id : $deviceId")
        var ratingVoltage = ""
        try {
            // Each read has its own try block, so one failing call blanks only its own value.
            CompanionServiceClient.companionService?.let { iCompanionService ->
                ratingVoltage = iCompanionService.getWatchBatteryRatedVoltage(deviceId) ?: ""
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        var ratingCurrent = ""
        try {
            CompanionServiceClient.companionService?.let { iCompanionService ->
                ratingCurrent = iCompanionService.getWatchBatteryRatedCurrent(deviceId) ?: ""
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // The two values are joined only when both are present, for example "x" and "y" give "x ;
        // y". If either is empty the result is "", so a half pair is never shown.
        val ratingVoltageCurrent =
            if (ratingVoltage.isNotEmpty() && ratingCurrent.isNotEmpty()) "$ratingVoltage ; $ratingCurrent" else ""
        WSTSLog.I(
            TAG,
            "getBatteryInformation()",
            "voltage : $ratingVoltage" + " and current : $ratingCurrent"
        )
        var capacity = ""
        try {
            CompanionServiceClient.companionService?.let { iCompanionService ->
                capacity = iCompanionService.getWatchBatteryCapacity(deviceId) ?: ""
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Parsed as Float and then truncated toward zero: "301.7" gives 301. An empty string or a
        // non-numeric reply such as "n/a" gives 0.
        val capacityRounded = if (capacity.isNotEmpty()) {
            try {
                capacity.toFloat().toInt()
            } catch (e: Exception) {
                0
            }
        } else {
            0
        }
        WSTSLog.I(
            TAG,
            "getBatteryInformation()",
            "capacity : $capacity" + " and capacityRounded : $capacityRounded"
        )

        var ratedCapacity = ""
        try {
            CompanionServiceClient.companionService?.let { iCompanionService ->
                ratedCapacity = iCompanionService.getWatchBatteryRatedCapacity(deviceId) ?: ""
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Tells an absent rated capacity apart from a real one. It is taken from the raw string,
        // so an unparsable reply gives true with ratedCapacityRounded 0.
        val hasRatedCapacity = ratedCapacity.isNotEmpty()
        val ratedCapacityRounded = if (ratedCapacity.isNotEmpty()) {
            try {
                ratedCapacity.toFloat().toInt()
            } catch (e: Exception) {
                0
            }
        } else {
            0
        }
        WSTSLog.I(
            TAG,
            "getBatteryInformation()",
            "ratedCapacity : $ratedCapacity" +
                    ", hasRatedCapacity: $hasRatedCapacity" +
                    " and ratedCapacityRounded : $ratedCapacityRounded"
        )

        // Positional arguments; the order must match the BatteryInformationData constructor.
        val watchBatteryInformationData = BatteryInformationData(
            ratingVoltageCurrent,
            capacityRounded,
            ratedCapacityRounded,
            hasRatedCapacity
        )
        // postValue delivers on the main thread later; when several posts come before dispatch,
        // only the last one is delivered.
        batteryInformationData.postValue(watchBatteryInformationData)
    }

}
