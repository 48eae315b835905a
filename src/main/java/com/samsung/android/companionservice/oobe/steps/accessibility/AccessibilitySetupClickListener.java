/*
 * Forwards clicks on the accessibility setup step to static handlers on the stored fragment,
 * passing the clicked view.
 */
package com.samsung.android.companionservice.oobe.steps.accessibility;

import android.view.View;

// Dispatches a click to the fragment handler selected by action.
public final class AccessibilitySetupClickListener
implements View.OnClickListener {
    public final int action;
    public final AccessibilitySetupFragment fragment;

    public AccessibilitySetupClickListener(AccessibilitySetupFragment accessibilitySetupFragment, int n) {
        this.action = n;
        this.fragment = accessibilitySetupFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 runs the turn-on handler; every other value, for example 1, runs the skip
        // handler.
        switch (this.action) {
            default: {
                AccessibilitySetupFragment.onSkipButtonClicked(this.fragment, view);
                break;
            }
            case 0: {
                AccessibilitySetupFragment.onTurnOnButtonClicked(this.fragment, view);
            }
        }
    }
}
