/*
 * Decides whether the device counts as Samsung from Build.BRAND and Build.MANUFACTURER, and
 * computes this on first use and caches it for later calls.
 */
package com.samsung.android.companionapps.calendar.common

import android.os.Build

import java.util.Locale

object DeviceFeature {
    /**
     * null means the check has not run yet.
     */
    private var sIsSamsungFeatureSupported: Boolean? = null

    private const val MODEL_SAMSUNG = "samsung"
    private const val MODEL_GOOGLE = "google"

    private val isSamsungDevice: Boolean
        get() {
            val brand = Build.BRAND.lowercase(Locale.ENGLISH)
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.ENGLISH)
            // && binds tighter than ||, so a brand of "samsung" passes; otherwise a manufacturer
            // of "samsung" passes unless the brand is "google".
            return MODEL_SAMSUNG == brand || MODEL_GOOGLE != brand && MODEL_SAMSUNG == manufacturer
        }

    fun isSamsungFeatureSupported(): Boolean {
        if (sIsSamsungFeatureSupported == null) {
            sIsSamsungFeatureSupported = isSamsungDevice
        }
        return sIsSamsungFeatureSupported!!
    }
}
