/*
 * Stateless helpers: one maps a Bluetooth address to the serial number kept in STFPrefUtils, the
 * other reads the installed version name of the com.samsung.android.app.find package. The serial
 * lookup throws when no serial is stored, while the version read returns null on any failure.
 */
package com.samsung.android.companionservice.fmw.utils

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.companionapps.stfinder.utils.STFPrefUtils
import com.samsung.android.companionservice.fmw.log.FMWLogManager

object SamsungFindUtil {
    private const val TAG = "SamsungFindUtil"
    private const val SAMSUNG_FIND_APP_PACKAGE_NAME = "com.samsung.android.app.find"

    fun getWatchId(btAdd: String): String {
        val deviceId =
                STFPrefUtils.getInstance().getSerialNumber(/* btAdd = */ btAdd)
        FMWLogManager.i(TAG, "getWatchId: TFPrefUtils.getInstance().getSerialNumber  [$deviceId]")

        // The !! throws NullPointerException when getSerialNumber gives null, after that null has
        // already been logged.
        return deviceId!!
    }

    fun getSamsungFindAppVersion(context: Context): String? {
        var samsungFindVersionName: String? = null
        try {
            val getPackageInfo =
                    context.packageManager.getPackageInfo(
                            /* packageName = */ SAMSUNG_FIND_APP_PACKAGE_NAME,
                            /* flags = */
                            PackageManager.GET_META_DATA
                    )
            samsungFindVersionName = getPackageInfo.versionName
        } catch (e: Exception) {
            FMWLogManager.e(TAG, "getSamsungFindAppVersion: problem occurs $e")
            e.printStackTrace()
        }

        return samsungFindVersionName
    }
}
