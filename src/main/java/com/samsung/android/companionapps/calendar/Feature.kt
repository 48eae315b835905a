/*
 * Reports whether the device's CSC feature asks to replace the brand with Galaxy, giving false
 * when unsupported or the read throws.
 */
package com.samsung.android.companionapps.calendar

import com.samsung.android.companionapps.calendar.common.DeviceFeature
import com.samsung.android.feature.SemCscFeature

object Feature {
    @JvmStatic
    fun isReplaceSecBrandAsGalaxy(): Boolean = DeviceFeature.isSamsungFeatureSupported() &&
        try {
            SemCscFeature.getInstance().getBoolean("CscFeature_Common_ReplaceSecBrandAsGalaxy")
        } catch (e: Exception) {
            false
        }
}
