/*
 * Provides one of two objects the tracking live data needs, a logger or a preference source, as a
 * no-argument Kotlin function that forwards the stored instance to a static member.
 */
package com.samsung.android.companionapps.musictransfer.watchspace;

import kotlin.jvm.functions.Function0;

// Dispatches to the live data member selected by type.
public final class WatchDBTrackingAction implements Function0 {
    public final int type;
    public final WatchDBTrackingLiveData target;

    public WatchDBTrackingAction(WatchDBTrackingLiveData watchDBTrackingLiveData, int i) {
        this.type = i;
        this.target = watchDBTrackingLiveData;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return WatchDBTrackingLiveData.loggerOf(this.target);
            default:
                // Any type other than 0 yields the preference object.
                return WatchDBTrackingLiveData.preferenceOf(this.target);
        }
    }
}
