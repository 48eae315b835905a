/*
 * Decides once per process whether the device counts as Samsung and caches the answer in a
 * nullable field.
 */
package com.samsung.android.companionapps.reminder.utils

import android.os.Build

import java.util.Locale

object DeviceFeature {
    private const val MODEL_SAMSUNG = "samsung"
    private const val MODEL_GOOGLE = "google"
    private var sIsSamsungFeatureSupported: Boolean? = null
    private fun isSamsungDevice(): Boolean {
        val model = Build.BRAND.lowercase(Locale.ENGLISH)
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ENGLISH)
        // Brand samsung wins; otherwise manufacturer samsung counts unless the brand is google, so
        // brand google with manufacturer samsung gives false.
        return MODEL_SAMSUNG == model || MODEL_GOOGLE != model && MODEL_SAMSUNG == manufacturer
    }
    fun isSamsungFeatureSupported(): Boolean {
        if (sIsSamsungFeatureSupported == null) {
            sIsSamsungFeatureSupported = isSamsungDevice()
        }
        return sIsSamsungFeatureSupported!!
    }
}
