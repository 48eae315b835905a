/*
 * Binds a QuickLaunchFragment and a fixed string to a view click, forwarding both with the clicked
 * view to onTextItemClick or onTextItemActionClick.
 */
package com.samsung.android.waterplugin.quicklaunch.fragments;

import android.view.View;

public final class QuickLaunchFragmentStringClickListener implements View.OnClickListener {
    public final QuickLaunchFragment fragment;
    public final int mode;
    public final String text;

    public QuickLaunchFragmentStringClickListener(QuickLaunchFragment quickLaunchFragment, String str, int i) {
        this.mode = i;
        this.fragment = quickLaunchFragment;
        this.text = str;
    }

    public final void onClick(View view) {
        // Only mode 0 yields onTextItemClick, and any other mode value, including negative ones,
        // yields the action handler.
        switch (this.mode) {
            case 0:
                QuickLaunchFragment.onTextItemClick(this.fragment, this.text, view);
                return;
            default:
                QuickLaunchFragment.onTextItemActionClick(this.fragment, this.text, view);
                return;
        }
    }
}
