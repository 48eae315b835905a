/*
 * Listener that init installs on the item's switch. On every checked change it first refreshes the
 * owner's content description, then passes the same event to the owner's outside listener if one
 * is set.
 */
package com.samsung.android.waterplugin.sos.common.ui;

import android.widget.CompoundButton;

public final class SwitchCheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final SOSSettingTripleTextWithSwitchItem owner;

public SwitchCheckedChangeForwarder(SOSSettingTripleTextWithSwitchItem owner){
this.owner=owner;
}

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.owner.setDescription();
        CompoundButton.OnCheckedChangeListener listener = this.owner.checkedChangeListener;
        if (listener != null) {
            listener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
