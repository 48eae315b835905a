package com.samsung.android.companionservice.service;

import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;

public final class WatchFaceStateInvoker implements kotlin.jvm.functions.Function1 {
    public final boolean $capable;
    public final String $name;
    public final String $label;
    public final boolean $visible;

    /**
     * The constructor takes the name, the label, then two adjacent booleans, but
     * notifyWatchFaceState takes the capable flag first; swapping the booleans compiles silently.
     */
    public WatchFaceStateInvoker(String str, String str2, boolean z, boolean z2) {
        this.$capable = z;
        this.$name = str;
        this.$label = str2;
        this.$visible = z2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean z = this.$visible;
        IWatchFaceEventListener iWatchFaceEventListener = (IWatchFaceEventListener) obj;
        return WatchFaceCompanion.notifyWatchFaceState(this.$capable, this.$name, this.$label, z, iWatchFaceEventListener);
    }
}
