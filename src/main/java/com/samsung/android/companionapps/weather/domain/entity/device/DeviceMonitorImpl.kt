/*
 * Reads Build values afresh on each access and derives the Samsung checks from them and the
 * package manager.
 */
package com.samsung.android.companionapps.weather.domain.entity.device

import android.app.Application
import android.os.Build

class DeviceMonitorImpl(
    val application: Application
): DeviceMonitor {
    override val brandName: String
        get() = Build.BRAND
    override val manufacturer: String
        get() = Build.MANUFACTURER
    override val modelName: String
        get() = Build.MODEL

    override val sdkInt: Int
        get() = Build.VERSION.SDK_INT

    /**
     * Matches two listed model codes by substring; an empty model never matches.
     */
    private fun isGedModel(): Boolean {
        return modelName.isNotEmpty()
                && (modelName.contains("SM-G900FG") || modelName.contains("GT-I9505G"))
    }

    /**
     * Brand samsung suffices; else manufacturer samsung counts unless brand is google. Example:
     * brand google, manufacturer samsung gives false.
     */
    override val isSamsung: Boolean
        get() = !isGedModel()
                && (MODEL_SAMSUNG.equals(brandName, ignoreCase = true)
                || !MODEL_GOOGLE.equals(brandName, ignoreCase = true) && MODEL_SAMSUNG.equals(manufacturer, ignoreCase = true))
    /**
     * True if either system feature is reported.
     */
    override val isSep: Boolean
        get() = application.packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile")
            || application.packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")

    companion object {
        const val MODEL_SAMSUNG = "samsung"
        const val MODEL_GOOGLE = "google"
    }
}
