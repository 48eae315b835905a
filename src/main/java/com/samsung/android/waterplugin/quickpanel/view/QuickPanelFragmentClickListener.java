/*
 * Forwards a view click and its QuickPanelFragment to one of three static button handlers, the one
 * chosen by the mode given at construction.
 */
package com.samsung.android.waterplugin.quickpanel.view;

import android.view.View;

public final class QuickPanelFragmentClickListener implements View.OnClickListener {
    public final QuickPanelFragment fragment;
    public final int mode;

    public QuickPanelFragmentClickListener(QuickPanelFragment quickPanelFragment, int i) {
        this.mode = i;
        this.fragment = quickPanelFragment;
    }

    public final void onClick(View view) {
        // Modes 0 and 1 map to primary and secondary, and every other value, not only 2, falls
        // through to the tertiary handler.
        switch (this.mode) {
            case 0:
                QuickPanelFragment.onPrimaryButtonClick(this.fragment, view);
                return;
            case 1:
                QuickPanelFragment.onSecondaryButtonClick(this.fragment, view);
                return;
            default:
                QuickPanelFragment.onTertiaryButtonClick(this.fragment, view);
                return;
        }
    }
}
