/*
 * Answers version checks for the phone and a paired watch. The watch checks map a device id to a
 * Bluetooth address, read the Wear OS version string, and compare its float value against fixed
 * thresholds. When the first lookup returns an empty string, the status-exchange lookup is tried
 * instead. Any failure yields 0f, so both watch checks then report false.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.util

import android.os.Build

import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.log.Log

object DeviceCareCompanionUtils {

    private const val TAG = "DC.DeviceCareCompanionUtils"
    /**
     * SEM_PLATFORM_INT values at or above this count as over; an exact match returns true.
     */
    private const val VERSION_6_1_1 = 150500

    private const val WATCH_R_VERSION: Float = 3.5f
    private const val WATCH_T_VERSION: Float = 4.0f

    private fun getWearOsVersionFloat(deviceId: String): Float {
        try {
            val btAddress = getBtAddress(deviceId)
            var version = WRCompanionServiceInterface.getWearOsVersion(btAddress)
            // Only an empty string triggers the second lookup.
            if (version == "") {
                version = WRCompanionServiceInterface.getWearOSVersionFromStatusExchange(btAddress)
            }
            Log.i(TAG, "btAddress: $btAddress deviceId: $deviceId wearOSVersionFloat: $version")
            if (!version.isNullOrEmpty()) {
                // A string that does not parse as a float throws here, is caught below, and gives
                // 0f.
                return version.toFloat()
            }
        } catch (exception: Exception) {
            Log.e(TAG, "error: ${exception.message}")
        }
        return 0f
    }

    fun isOverOneUi6_1_1(): Boolean {
        var overOneUi6_1_1 = false
        try {
            // The field is read by reflection. A build without it lands in a catch block, and the
            // result stays false.
            val semPlatformInt = Build.VERSION::class.java.getField("SEM_PLATFORM_INT").getInt(null)
            Log.i(TAG, "Build.VERSION.SEM_PLATFORM_INT = $semPlatformInt")

            if (semPlatformInt >= VERSION_6_1_1) {
                overOneUi6_1_1 = true
            }
        } catch (noFieldError: NoSuchFieldError) {
            Log.e(TAG, "NoSuchFieldError when check oneUI = $noFieldError")
        } catch (exception: Exception) {
            Log.e(TAG, "Exception when check oneUI = $exception")
        }

        return overOneUi6_1_1
    }

    fun isOverWatchR(deviceId: String) : Boolean {
        // The comparison is strict: a version of "3.5" parses to 3.5f, which is not greater than
        // 3.5f, so the result is false.
        return getWearOsVersionFloat(deviceId) > WATCH_R_VERSION
    }

    fun isOverWatchT(deviceId: String) : Boolean {
        return getWearOsVersionFloat(deviceId) > WATCH_T_VERSION
    }


    fun getBtAddress(deviceId: String): String {
        // An unresolved node id gives an empty address rather than null.
        return WRCompanionServiceInterface.getBTAddressFromNodeId(deviceId).orEmpty()
    }
}
