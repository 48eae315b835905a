package com.samsung.android.waterplugin.activity.setting.items;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plug-in's two-line settings row with a switch. It is the setup wizard's row of the same
 * form (main text, sub text, switch and divider), under the name the plug-in's screens use.
 */
public class SettingDoubleTextWithSwitchItem
        extends com.samsung.android.companionservice.oobe.sos.common.SWSettingDoubleTextWithSwitchItem {

    public SettingDoubleTextWithSwitchItem(Context context) {
        super(context);
    }

    public SettingDoubleTextWithSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingDoubleTextWithSwitchItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
