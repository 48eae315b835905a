/*
 * Binds a QuickLaunchFragment to a view click, forwarding the fragment and the clicked view to one
 * of two static handlers chosen by mode.
 */
package com.samsung.android.waterplugin.quicklaunch.fragments;

import android.view.View;

public final class QuickLaunchFragmentClickListener implements View.OnClickListener {
    public final QuickLaunchFragment fragment;
    public final int mode;

    public QuickLaunchFragmentClickListener(QuickLaunchFragment quickLaunchFragment, int i) {
        this.mode = i;
        this.fragment = quickLaunchFragment;
    }

    public final void onClick(View view) {
        // Only mode 0 reaches onPrimaryButtonClick, and any other value is treated as the
        // secondary button.
        switch (this.mode) {
            case 0:
                QuickLaunchFragment.onPrimaryButtonClick(this.fragment, view);
                return;
            default:
                QuickLaunchFragment.onSecondaryButtonClick(this.fragment, view);
                return;
        }
    }
}
