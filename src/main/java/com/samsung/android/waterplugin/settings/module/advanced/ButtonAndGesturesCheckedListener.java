/*
 * Relays switch check changes to one of four ButtonAndGesturesMainFragment handlers, passing on
 * the button and its new checked state.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import android.widget.CompoundButton;

public final class ButtonAndGesturesCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    public final int caseId;
    public final ButtonAndGesturesMainFragment fragment;

    /**
     * Unlike the AdvancedMainFragment listeners, this constructor takes the case number first.
     * Swapped arguments would not compile, because the two types differ.
     */
    public ButtonAndGesturesCheckedListener(
            int i, ButtonAndGesturesMainFragment buttonAndGesturesMainFragment) {
        this.caseId = i;
        this.fragment = buttonAndGesturesMainFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.caseId;
        ButtonAndGesturesMainFragment buttonAndGesturesMainFragment = this.fragment;
        // Cases 0 to 2 pick the first three switch handlers; every other number runs the fourth.
        switch (i) {
            case 0:
                // Each handler receives the switch itself as well as the new state, so it has
                // access to the button that changed.
                ButtonAndGesturesMainFragment.onFirstSwitchChecked(
                        buttonAndGesturesMainFragment, compoundButton, z);
                break;
            case 1:
                ButtonAndGesturesMainFragment.onSecondSwitchChecked(
                        buttonAndGesturesMainFragment, compoundButton, z);
                break;
            case 2:
                ButtonAndGesturesMainFragment.onThirdSwitchChecked(
                        buttonAndGesturesMainFragment, compoundButton, z);
                break;
            default:
                ButtonAndGesturesMainFragment.onFourthSwitchChecked(
                        buttonAndGesturesMainFragment, compoundButton, z);
                break;
        }
    }
}
