/*
 * Forwards view clicks to one of two static handlers on DeviceInformationFragment, letting one
 * listener class serve more than one view by kind.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import android.view.View;

public final class DeviceInformationClickListener implements View.OnClickListener {
    // Selects which fragment handler the click is dispatched to.
    public final int kind;
    public final DeviceInformationFragment fragment;

    public DeviceInformationClickListener(DeviceInformationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches the first handler; any other value, including negatives, reaches the
        // second.
        switch (this.kind) {
            case 0:
                DeviceInformationFragment.onFirstViewClick(this.fragment, view);
                return;
            default:
                DeviceInformationFragment.onSecondViewClick(this.fragment, view);
                return;
        }
    }
}
