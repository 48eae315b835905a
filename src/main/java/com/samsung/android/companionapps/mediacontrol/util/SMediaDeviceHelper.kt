package com.samsung.android.companionapps.mediacontrol.util

import android.os.SemSystemProperties
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.samsung.android.companionapps.mediacontrol.util.SMediaConstants.PREF_KEY_WATCH_DEVICE_ID
import com.samsung.android.companionapps.mediacontrol.util.SMediaConstants.PREF_KEY_WEAR_OS_VERSION
import com.samsung.android.companionapps.mediacontrol.util.SMediaConstants.PREF_NAME_DATA_FILE_PREFIX
import com.samsung.android.companionapps.mediacontrol.util.SMediaConstants.PREF_NAME_SOFTWARE_UPDATE
import com.samsung.android.companionapps.mediacontrol.util.SMediaConstants.emptyString
import com.samsung.android.companionapps.runestone.common.utils.AndroidUtils
import com.samsung.android.plugin.sharedlib.notification.NotificationPermissionUtil

object SMediaDeviceHelper {

    /**
     * Utility method to get the component name of service.
     * @param Context
     * @return ComponentName
     */
    fun getComponentName(context: Context): ComponentName {
            return NotificationPermissionUtil.getComponentName(context)
    }

    /**
     * Check the brand and manufacturer of the Android device
     * @returns true if the brand matches, else false
     */
    fun samsungDevice(): Boolean {
        // && binds tighter than ||, so a "samsung" BRAND alone returns true. The googleDevice()
        // check only guards the MANUFACTURER branch.
        return "samsung".equals(Build.BRAND, ignoreCase = true) ||
                "samsung".equals(Build.MANUFACTURER, ignoreCase = true) && !googleDevice()
    }

    /**
     * Check if Android device is a Google branded device
     * @returns true if Google brand, else false
     */
    fun googleDevice(): Boolean {
        return "google".equals(Build.BRAND, ignoreCase = true)
    }
    /**
     * Utility method to check if the notification listener service is enabled.
     * @param Context
     * @return Boolean true if service is enabled
     */
    fun serviceEnabled(context: Context): Boolean {
        // False when this app's package is not among the enabled notification listener packages;
        // only that case is logged.
        return NotificationPermissionUtil.hasNotificationAccessPermission(
            context, NotificationManagerCompat.getEnabledListenerPackages(context)
        ).also {
            if (!it) {
                Log.i("smedia", "SMediaDeviceHelper.serviceEnabled(${context.packageName}): Disabled")
            }
        }
    }

    /**
     * @param Context: current context
     * @return String value of watch slider preference bluetooth id
     **/
    fun getWatchBluetoothAddress(context: Context): String? {
        return getStringSharedPreference(
            context,
            PREF_NAME_SOFTWARE_UPDATE,
            PREF_KEY_WATCH_DEVICE_ID
        )
    }

    /**
     * Utility method to compute oneUI version
     * @param Context
     * @return String OneUI version value
     */
    fun oneUIVersion(context: Context): String {
        // Non-SEM devices, or any failure while reading the platform value, give an empty string.
        return try {
            if (AndroidUtils.isSemDevice(context)) {
                // Example: a SEM_PLATFORM_INT of 130500 becomes 40500, which gives "4.5". The
                // minor part is the hundreds digits, so 40510 also gives "4.5".
                with(SemSystemProperties.getInt("ro.build.version.sep", 0) - 90000) {
                    "${this / 10000}.${this % 10000 / 100}"
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            Log.i("smedia", "SMediaDeviceHelper.oneUIVersion(${context.packageName}): $e")
            ""
        }
    }

    /**
     * Method to verify if the Wear OS version is higher or equal to the parameter version
     * @param Context: current context
     * @param version: float value of version to compare
     * @return true if it is equal or above version number
     **/
    fun isWearOSVersionHigherOrEqualThan(context: Context, version: Float): Boolean {
        // An unknown version reads as 0, so this returns false for any positive version.
        return getWearOSVersion(context) >= version
    }

    /**
     * Method to verify if the Wear OS version is higher or equal to BOS
     * @param Context: current context
     * @return true if it is equal or above version number
     **/
    fun isWearOSVersionHigherOrEqualThanBOS(context: Context): Boolean {
        // Compares against 6.0; the stored value must parse as a Float.
        return isWearOSVersionHigherOrEqualThan(context, 6f)
    }

    /**
     * @param Context: current context
     * @return Wear OS version of the watch, 0 if unavailable
     **/
    private fun getWearOSVersion(mContext: Context): Float {
        return try {
            val oldVersion = getStringSharedPreference(
                mContext,
                PREF_NAME_DATA_FILE_PREFIX + getWatchBluetoothAddress(mContext),
                PREF_KEY_WEAR_OS_VERSION
            )
            Log.d("smedia", "SMediaDeviceHelper.getWearOSVersion: $oldVersion")
            when {
                // A missing or empty value is treated as 0 rather than an error.
                oldVersion.isNullOrEmpty() -> 0.0f
                else -> oldVersion.toFloat()
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0.0f
        }
    }

    /**
     * Private-mode preferences. The default of emptyString means a missing key reads as "" rather
     * than null.
     */
    private fun getStringSharedPreference(mContext: Context, sharedKey: String, type: String): String? {
        return mContext.getSharedPreferences(sharedKey, Context.MODE_PRIVATE)
            .getString(type, emptyString)
    }
}

private const val TAG = "smedia"
private const val logHeader = "SMediaDeviceHelper." // Central header for all logs

private const val samsungBrand = "samsung"
private const val googleBrand = "google"
/**
 * Same offset that oneUIVersion subtracts from SEM_PLATFORM_INT.
 */
private const val oneUISepVersionGap = 90000
