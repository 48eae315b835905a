/*
 * Click listener for the battery optimization setup screen that passes its fragment and the
 * clicked view to the skip handler when kind is 0.
 */
package com.samsung.android.companionservice.oobe.steps.batteryoptimize;

import android.view.View;

public final class BatteryOptimizeClickListener implements View.OnClickListener {
    public final int kind;
    public final BatteryOptimizeSetupFragment fragment;

    public BatteryOptimizeClickListener(BatteryOptimizeSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BatteryOptimizeSetupFragment.onSkipClicked(this.fragment, view);
                return;
            // Any nonzero kind, not just 1, goes to the turn-off handler.
            default:
                BatteryOptimizeSetupFragment.onTurnOffClicked(this.fragment, view);
        }
    }
}
