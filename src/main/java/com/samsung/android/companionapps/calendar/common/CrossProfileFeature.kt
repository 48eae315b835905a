/*
 * Reports cross-profile support only on API level S_V2 (32) or newer and when DeviceFeature counts
 * the device as Samsung.
 */
package com.samsung.android.companionapps.calendar.common

import android.os.Build

object CrossProfileFeature {
    fun isSupported(): Boolean {
        // Because the SDK check comes first, DeviceFeature is not consulted, and its cache stays
        // unset, on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            return false
        }

        if (!DeviceFeature.isSamsungFeatureSupported()) {
            return false
        }

        return true
    }
}
