/*
 * Routes clicks on the D-day fragment's views to one of three static handlers by the kind fixed at
 * construction, passing the fragment and the clicked view.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import android.view.View;

public final class WatchFaceDDayClickListener implements View.OnClickListener {
    public final int kind;
    public final WatchFaceDDayFragment fragment;

    public WatchFaceDDayClickListener(WatchFaceDDayFragment watchFaceDDayFragment, int i) {
        this.kind = i;
        this.fragment = watchFaceDDayFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 and 1 each pick one handler; 2 and any other value reach the save handler, so an
        // unexpected kind acts as a save.
        switch (this.kind) {
            case 0:
                WatchFaceDDayFragment.onDateButtonClick(this.fragment, view);
                break;
            case 1:
                WatchFaceDDayFragment.onCancelButtonClick(this.fragment, view);
                break;
            default:
                WatchFaceDDayFragment.onSaveButtonClick(this.fragment, view);
                break;
        }
    }
}
