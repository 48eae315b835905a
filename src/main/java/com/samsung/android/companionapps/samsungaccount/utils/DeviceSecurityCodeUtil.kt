/*
 * Supplies a device code that is cached in memory once non-empty. When SharedCommonUtils' device
 * check is true, the code is read from app preferences or, if absent, generated with SecureRandom
 * and stored there. Otherwise it is Settings.Secure.ANDROID_ID.
 */
package com.samsung.android.companionapps.samsungaccount.utils

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.samsung.android.companionapps.samsungaccount.preference.AppPref
import com.samsung.android.companionapps.samsungaccount.preference.SharedPref
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.security.SecureRandom

object DeviceSecurityCodeUtil {

    private const val TAG = "DeviceSecurityCodeUtil"
    /**
     * This cache is shared by every caller in the process. It starts as "", which the check below
     * treats as "not loaded yet".
     */
    private var deviceSecurityCode: String? = ""

    fun getDeviceSecurityCode(context: Context?) : String? {
        SALog.i(TAG, "getDeviceSecurityCode")
        if (!TextUtils.isEmpty(deviceSecurityCode)) {
            return deviceSecurityCode
        }

        if (SharedCommonUtils.isSamsungDevice()) {

            // With a null context nothing is loaded, and the current cached value, initially "",
            // is returned.
            if (null != context) {
                val sharedPref: SharedPref = AppPref()
                var deviceSecurityCodeFromSP = sharedPref.getString(
                    context,
                    "DEVICE_SECURITY_CODE",
                    ""
                )

                if (TextUtils.isEmpty(deviceSecurityCodeFromSP)) {
                    val random = SecureRandom()
                    var securityCode = ""
                    val NUM_OF_DIGITS = 4
                    // Each block is an 8-digit number
                    for (i in 0..NUM_OF_DIGITS-1) {
                        // nextInt(90000000) yields 0..89999999, and adding 10000000 gives
                        // 10000000..99999999, so each block has exactly eight digits. For example,
                        // 0 becomes "10000000". The loop runs four times, giving a 32-character
                        // code.
                        securityCode += (random.nextInt(90000000) + 10000000).toString()
                    }
                    if (!TextUtils.isEmpty(securityCode)) {
                        deviceSecurityCode = securityCode
                        // Stored under "DEVICE_SECURITY_CODE" so that later process starts read
                        // the same code instead of generating a new one.
                        AppPref().setString(context, "DEVICE_SECURITY_CODE", securityCode)
                    }
                } else {
                    deviceSecurityCode = deviceSecurityCodeFromSP
                }
            }
        } else {
            if (null != context) {
                // ANDROID_ID can be null, and that is returned as is. A null or empty value leaves
                // the cache check failing, so the next call queries again.
                deviceSecurityCode = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
                )
            }
        }
        SALog.d(
            TAG, "getDeviceSecurityCode, result is empty = ${TextUtils.isEmpty(deviceSecurityCode)}"
        )
        return deviceSecurityCode
    }
}
