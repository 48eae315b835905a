/*
 * Chooses which battery provider to create from device checks. A Samsung device whose One UI
 * version is not below the 5.1.1 constant gets BatteryProviderOneUi5, and any other device gets
 * the combined BatteryProvider. A new instance is created on each call.
 */
package com.samsung.android.companionservice.batteryprovider.providers

import android.content.Context
import com.google.android.gms.dynamite.d
import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.utils.DeviceCommonUtils
import com.samsung.android.companionservice.utils.OneUIVersions
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object BatteryProviderFactory {
    private const val TAG = "BatteryProviderFactory "

    fun getBatteryProvider(context: Context): BaseBatteryProvider {
        BPLog.LI(TAG, "getBatteryProviders()", "")
        BPLog.LI(TAG, "getBatteryProviders()", "deviceOneUIVersion : " + d.b0().c())
        // Both conditions must hold. A Samsung device reporting a version below the constant, or
        // any non-Samsung device, falls through to BatteryProvider.
        return if (SharedCommonUtils.isSamsungDevice() && !DeviceCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_5_1_1)) {
            BPLog.LI(TAG, "getBatteryProviders()", "samsung phone with >= 5.1")
            BatteryProviderOneUi5(context)
        } else {
            BPLog.LI(TAG, "getBatteryProviders()", "samsung phone with < 5.1 or non-samsung")
            BatteryProvider(context)
        }
    }
}
