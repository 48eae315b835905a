/*
 * Sends a click on the watch update step to the fragment's static cancel or update-now handler,
 * picked by the fixed selector.
 */
package com.samsung.android.companionservice.oobe.steps.watchupdate;

import android.view.View;

public final class WatchUpdateClickListener implements View.OnClickListener {
    public final WatchUpdateSetupFragment fragment;
    public final int selector;

    public WatchUpdateClickListener(WatchUpdateSetupFragment watchUpdateSetupFragment, int selector) {
        this.selector = selector;
        this.fragment = watchUpdateSetupFragment;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 cancels, and any other value, for example 1, starts the update now.
        switch (this.selector) {
            case 0:
                WatchUpdateSetupFragment.onCancelClick(this.fragment, view);
                return;
            default:
                WatchUpdateSetupFragment.onUpdateNowClick(this.fragment, view);
                return;
        }
    }
}
