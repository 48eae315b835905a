/*
 * Forwards long clicks to one of three static handlers on DeviceInformationFragment and returns
 * that handler's result, which Android reads as whether the event was consumed.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import android.view.View;

public final class DeviceInformationLongClickListener implements View.OnLongClickListener {
    // Selects which fragment handler the long click is dispatched to.
    public final int kind;
    public final DeviceInformationFragment fragment;

    public DeviceInformationLongClickListener(DeviceInformationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        // 0 and 1 select the first two handlers; every other value selects the third.
        switch (this.kind) {
            case 0:
                return DeviceInformationFragment.onFirstViewLongClick(this.fragment, view);
            case 1:
                return DeviceInformationFragment.onSecondViewLongClick(this.fragment, view);
            default:
                return DeviceInformationFragment.onThirdViewLongClick(this.fragment, view);
        }
    }
}
