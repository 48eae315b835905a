/*
 * Sends clicks on the wrist preference step to one of three static fragment handlers: left wrist,
 * right wrist or continue, chosen by the selector fixed at construction.
 */
package com.samsung.android.companionservice.oobe.steps.wrist;

import android.view.View;

public final class WristPreferenceClickListener implements View.OnClickListener {
    public final WristPreferenceSetupFragment fragment;
    public final int selector;

    public WristPreferenceClickListener(WristPreferenceSetupFragment wristPreferenceSetupFragment, int selector) {
        this.selector = selector;
        this.fragment = wristPreferenceSetupFragment;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 and 1 pick the left and right wrist, and any other value, such as 2 or 9,
        // acts as continue.
        switch (this.selector) {
            case 0:
                WristPreferenceSetupFragment.onLeftWristClick(this.fragment, view);
                return;
            case 1:
                WristPreferenceSetupFragment.onRightWristClick(this.fragment, view);
                return;
            default:
                WristPreferenceSetupFragment.onContinueClick(this.fragment, view);
                return;
        }
    }
}
