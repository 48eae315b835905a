/*
 * Reports device facts: the stored isLlmBased preference flag, a two-value manufacturer label, and
 * the OS release string.
 */
package com.samsung.android.companionapps.bixby.util

import android.content.Context
import android.os.Build
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl

object BixbyDeviceInfoUtils {

    fun isSystemLanguageUi(context: Context): Boolean {
        // A new preference object is built on each call, so the flag is read fresh every time.
        val preference = BixbyPreferenceImpl(context)
        val isCapabilityUpdateInLlmBased = preference.isLlmBased

        return isCapabilityUpdateInLlmBased
    }

    val deviceManufacturer: String
        get() {
            // Case-insensitive prefix test, so "Samsung" or "SAMSUNG Electronics" yields "samsung"
            // and any other maker yields "nonSamsung".
            return if (Build.MANUFACTURER.startsWith("samsung", ignoreCase = true)) {
                "samsung"
            } else {
                "nonSamsung"
            }
        }

    val oSVersion: String
        get() = Build.VERSION.RELEASE ?: ""
}
