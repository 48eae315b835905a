/*
 * Routes a view click to one of two static handlers on the sleep setup fragment, passing the
 * fragment stored at construction along with the clicked view.
 */
package com.samsung.android.companionservice.oobe.steps.health.sleep;

public final class SleepSetupClickListener implements android.view.View.OnClickListener {
    // Selects which fragment handler this shared listener calls.
    public final int mode;
    public final SleepSetupFragment fragment;

    public SleepSetupClickListener(SleepSetupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Mode 0 runs the advanced handler, and every other value, such as 1 or -1, falls through
        // to the next-click handler.
        switch (this.mode) {
            case 0:
                SleepSetupFragment.handleAdvancedClick(this.fragment, view);
                return;
            default:
                SleepSetupFragment.handleNextClick(this.fragment, view);
                return;
        }
    }
}
