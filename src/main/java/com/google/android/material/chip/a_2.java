package com.google.android.material.chip;

import android.widget.CompoundButton;

import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;

/**
 * A switch row's change listener; kind picks what a change does to the row. 14 is the battery
 * protection row of the battery settings screen: its sub text (the charge limit) reads dimmed
 * while protection is off and full while it is on. Other kinds have no action.
 */
public final class a_2 implements CompoundButton.OnCheckedChangeListener {
    private static final float DIMMED_ALPHA = 0.4f;

    private final SettingDoubleTextWithSwitchItem item;
    private final int kind;

    public a_2(SettingDoubleTextWithSwitchItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 14) {
            item.setSubTextAlpha(isChecked ? 1.0f : DIMMED_ALPHA);
        }
    }
}
