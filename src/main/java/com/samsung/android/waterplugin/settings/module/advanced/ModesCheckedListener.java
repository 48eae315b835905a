/*
 * Turns a CompoundButton check change into a ModesFragment call that gets a stored Function2, the
 * button and its new checked state. Id 0 selects the switch handler, and any other id selects the
 * checkbox handler.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

public final class ModesCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int $r8$classId;
    /**
     * The handler gets this function as its first argument, and this class never invokes the
     * function itself.
     */
    public final Function2 f$0;

    public ModesCheckedListener(Function2 function2, int i) {
        this.$r8$classId = i;
        this.f$0 = function2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.$r8$classId) {
            case 0:
                ModesFragment.onSwitchCheckedChanged(this.f$0, compoundButton, isChecked);
                return;
            default:
                ModesFragment.onCheckBoxCheckedChanged(this.f$0, compoundButton, isChecked);
                return;
        }
    }
}
