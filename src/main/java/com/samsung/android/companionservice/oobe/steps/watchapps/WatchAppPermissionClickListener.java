/*
 * Sends a click on the watch app permission step to the fragment's static next or cancel handler,
 * chosen by the selector passed in the constructor.
 */
package com.samsung.android.companionservice.oobe.steps.watchapps;

import android.view.View;

public final class WatchAppPermissionClickListener implements View.OnClickListener {
    public final WatchAppPermissionSetupFragment fragment;
    public final int selector;

    public WatchAppPermissionClickListener(WatchAppPermissionSetupFragment watchAppPermissionSetupFragment, int selector) {
        this.selector = selector;
        this.fragment = watchAppPermissionSetupFragment;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 means next, and every other value, such as 1 or 5, means cancel.
        switch (this.selector) {
            case 0:
                WatchAppPermissionSetupFragment.onNextClicked(this.fragment, view);
                return;
            default:
                WatchAppPermissionSetupFragment.onCancelClicked(this.fragment, view);
                return;
        }
    }
}
