/*
 * Flips one switch row of the battery settings screen and sends the new value as a BatterySetting.
 * Action 0 writes batteryProtection, 1 writes showChargingInfo and any other value writes
 * autoPowerOn. Each click builds a fresh BatterySetting with only that one field assigned and
 * hands it to BatterySettingViewModel.setBatterySetting.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery

import android.view.View
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatterySetting
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel.BatterySettingViewModel

class BatterySettingClickListener(
    item: SettingDoubleTextWithSwitchItem,
    fragment: BatterySettingFragment,
    action: Int
) : View.OnClickListener {
    val action: Int
    val fragment: BatterySettingFragment
    val item: SettingDoubleTextWithSwitchItem
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // i is the new state as an int: a checked row gives 0 and becomes unchecked, an
                // unchecked row gives 1 and becomes checked, so the row and the value sent always
                // agree.
                val i: Int = if (item.isChecked()) 0 else 1
                item.setChecked(i != 0)
                val setting = BatterySetting()
                setting.batteryProtection = i
                BatterySettingViewModel.setBatterySetting(setting)
            }

            1 -> {
                val i: Int = if (item.isChecked()) 0 else 1
                item.setChecked(i != 0)
                val setting = BatterySetting()
                setting.showChargingInfo = i
                BatterySettingViewModel.setBatterySetting(setting)
            }

            else -> {
                val i: Int = if (item.getSwitch().isChecked()) 0 else 1
                item.setChecked(i != 0)
                val setting = BatterySetting()
                setting.autoPowerOn = i
                BatterySettingViewModel.setBatterySetting(setting)
            }
        }
    }

    init {
        this.item = item
        this.fragment = fragment
        this.action = action
    }
}
