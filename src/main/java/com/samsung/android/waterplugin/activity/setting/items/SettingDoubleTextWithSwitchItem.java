package com.samsung.android.waterplugin.activity.setting.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The plug-in's two-line settings row with a switch at its end. A tap on the row toggles the
 * switch (screens that write the watch's setting on a tap of the row set their own click
 * listener); a change of the switch goes to the listener set with
 * setSwitchCheckedChangeListener.
 */
public class SettingDoubleTextWithSwitchItem extends SettingDoubleTextItem {
    private SwitchCompat mSwitch;
    private CompoundButton.OnCheckedChangeListener mSwitchListener;

    public SettingDoubleTextWithSwitchItem(Context context) {
        super(context);
        addSwitch(context);
    }

    public SettingDoubleTextWithSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSwitch(context);
    }

    public SettingDoubleTextWithSwitchItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addSwitch(context);
    }

    private void addSwitch(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getChildCount() > 0) {
            // The two lines take the row's width, the switch what it needs.
            getChildAt(0).setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        mSwitch = new SwitchCompat(context);
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSwitchListener != null) {
                mSwitchListener.onCheckedChanged(buttonView, isChecked);
            }
        });
        addView(mSwitch, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SwitchCompat getSwitch() {
        return mSwitch;
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void toggle() {
        mSwitch.toggle();
    }

    public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitchListener = listener;
    }

    public void setSwitchClickable(boolean clickable) {
        mSwitch.setClickable(clickable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The base constructor may call this before the switch exists.
        if (mSwitch != null) {
            mSwitch.setEnabled(enabled);
        }
    }
}
