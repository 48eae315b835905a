/*
 * Sets the subtext of a battery-settings switch row when the switch is toggled, with the text
 * chosen by a mode fixed at construction.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery;

import android.widget.CompoundButton;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;

public final class SubTextCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final BatterySettingFragment owner;
    public final SettingDoubleTextWithSwitchItem subTextItem;

    public SubTextCheckedListener(SettingDoubleTextWithSwitchItem settingDoubleTextWithSwitchItem, BatterySettingFragment batterySettingFragment, int i) {
        this.mode = i;
        this.subTextItem = settingDoubleTextWithSwitchItem;
        this.owner = batterySettingFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Mode 0 uses the "show battery level until full" text; any other mode uses the "turn on
        // watch while charging" text.
        switch (this.mode) {
            case 0:
                // When unchecked, the row shows the explanatory string; when checked, the subtext
                // is set to the empty string. getString needs the fragment attached to a context.
                this.subTextItem.setSubText(!isChecked ? this.owner.getString(R.string.battery_show_battery_level_until_full) : "");
                break;
            default:
                this.subTextItem.setSubText(!isChecked ? this.owner.getString(R.string.battery_turn_on_watch_while_charging) : "");
                break;
        }
    }
}
