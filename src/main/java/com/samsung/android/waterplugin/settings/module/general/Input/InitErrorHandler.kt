package com.samsung.android.waterplugin.settings.module.general.Input

import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatterySetting
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsageLimitApp
import com.samsung.android.waterplugin.sos.v4.whentodetectfalls.SOSDFWhenToDetectFallsFragmentV4
import com.samsung.android.waterplugin.watchdevicecare.battery.BatterySettingFragment

/**
 * One function class for several screens; kind picks what a value does with target:
 * 3 logs the "when to detect falls" option the watch reports (target the V4 screen), 6 shows the
 * watch's battery settings on the battery settings screen (its rows wait disabled until then),
 * 8 tells whether a usage-limit app is target (same package). Other kinds have no action.
 */
class InitErrorHandler(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        3 -> (target as SOSDFWhenToDetectFallsFragmentV4).logSelection(value as Int)
        6 -> showBatterySetting(target as BatterySettingFragment, value as? BatterySetting)
        8 -> (value as BatteryUsageLimitApp).pkgName == (target as BatteryUsageLimitApp).pkgName
        else -> throw IllegalArgumentException("InitErrorHandler: no action for kind $kind")
    }

    /** Each row shows the watch's value (1 is on) and can be changed from then on. */
    private fun showBatterySetting(fragment: BatterySettingFragment, setting: BatterySetting?) {
        if (setting == null) {
            return
        }
        val binding = fragment.binding
        binding.settingdoubletextwithswitchitemBatteryProtection.setEnabled(true)
        binding.settingdoubletextwithswitchitemBatteryProtection.setChecked(setting.batteryProtection == 1)
        binding.settingdoubletextwithswitchitemShowChargingInfo.setEnabled(true)
        binding.settingdoubletextwithswitchitemShowChargingInfo.setChecked(setting.showChargingInfo == 1)
        binding.settingdoubletextwithswitchitemAutoPowerOn.setEnabled(true)
        binding.settingdoubletextwithswitchitemAutoPowerOn.setChecked(setting.autoPowerOn == 1)
    }
}
