package com.samsung.android.waterplugin.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the plan screens (the number sync row of a watch's eSIM plan,
 * ProfileManageActivityControlParameter.mCustomSwitch).
 */
public class CustomSwitch extends SwitchCompat {
    public CustomSwitch(Context context) {
        super(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
