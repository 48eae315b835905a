/*
 * Dispatches clicks from the Find setup screen to four fragment handlers by kind: 0 skip, 1 next,
 * 2 finish, and the debug icon handler for anything else.
 */
package com.samsung.android.companionservice.oobe.steps.find;

import android.view.View;

public final class FindClickListener implements View.OnClickListener {
    public final int kind;
    public final FindSetupFragment fragment;

    public FindClickListener(FindSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FindSetupFragment.onSkipButtonClicked(this.fragment, view);
                return;
            case 1:
                FindSetupFragment.onNextButtonClicked(this.fragment, view);
                return;
            case 2:
                FindSetupFragment.onFinishClicked(this.fragment, view);
                return;
            // Kinds 3 and up, and negative kinds, all reach the debug icon handler, so a wrong
            // code acts as a debug-icon click rather than failing.
            default:
                FindSetupFragment.onDebugIconClicked(this.fragment, view);
                return;
        }
    }

}
