/*
 * Sends clicks to one of two static handlers on the customization fragment, passing the fragment
 * and the clicked view. The listener keeps no state besides these two fields.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import android.view.View;

public final class CustomizationClickListener implements View.OnClickListener {
    public final int kind;
    public final WatchFaceCustomizationFragment fragment;

    public CustomizationClickListener(WatchFaceCustomizationFragment watchFaceCustomizationFragment, int i) {
        this.kind = i;
        this.fragment = watchFaceCustomizationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 reaches the first handler; 1 and any other value reach the second.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationFragment.onFirstButtonClick(this.fragment, view);
                break;
            default:
                WatchFaceCustomizationFragment.onSecondButtonClick(this.fragment, view);
                break;
        }
    }
}
