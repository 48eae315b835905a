/*
 * Routes lifecycle Observer updates into WatchFaceDirectCustomizeActivity. Variant 0 treats each
 * new value as a Response and passes it to u, and any other variant treats it as a Boolean and
 * passes it to r.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity;

import androidx.lifecycle.Observer;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

public final class WatchFaceDirectCustomizeObserver implements Observer {
    // Selects which activity handler this observer forwards to.
    public final int variant;
    public final WatchFaceDirectCustomizeActivity activity;

    public WatchFaceDirectCustomizeObserver(WatchFaceDirectCustomizeActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.variant) {
            case 0:
                WatchFaceDirectCustomizeActivity.u(this.activity, (Response) value);
                return;
            // A null value reaches r as a null Boolean, since the cast accepts null.
            default:
                WatchFaceDirectCustomizeActivity.r(this.activity, (Boolean) value);
                return;
        }
    }
}
