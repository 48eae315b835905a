/*
 * Relays switch check changes to one of three AdvancedMainFragment handlers, passing the button
 * and its new checked state unchanged.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import android.widget.CompoundButton;

public final class AdvancedMainCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    public final int caseId;
    public final AdvancedMainFragment fragment;

    /**
     * In this constructor the fragment comes before the case number.
     */
    public AdvancedMainCheckedListener(AdvancedMainFragment advancedMainFragment, int i) {
        this.caseId = i;
        this.fragment = advancedMainFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.caseId;
        AdvancedMainFragment advancedMainFragment = this.fragment;
        // Cases 0 and 1 pick the first and second switch handlers. Any other number, not only 2,
        // runs the third.
        switch (i) {
            case 0:
                AdvancedMainFragment.onFirstSwitchChecked(advancedMainFragment, compoundButton, z);
                break;
            case 1:
                AdvancedMainFragment.onSecondSwitchChecked(advancedMainFragment, compoundButton, z);
                break;
            default:
                AdvancedMainFragment.onThirdSwitchChecked(advancedMainFragment, compoundButton, z);
                break;
        }
    }
}
