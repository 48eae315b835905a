/*
 * Captures a name, a label and two flags and, on invoke, passes them with the given
 * IWatchFaceEventListener to WatchFaceCompanion.notifyWatchFaceState. Unlike its neighbours it has
 * no class id and always makes this one call.
 */
package com.samsung.android.companionservice.service;

import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;

public final class WatchFaceStateInvoker implements kotlin.jvm.functions.Function1 {
    public final boolean $capable;
    public final String $name;
    public final String $label;
    public final boolean $visible;

    public WatchFaceStateInvoker(String name, String label, boolean capable, boolean visible) {
        this.$capable = capable;
        this.$name = name;
        this.$label = label;
        this.$visible = visible;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        IWatchFaceEventListener iWatchFaceEventListener = (IWatchFaceEventListener) obj;
        // The argument order differs from the constructor's order: capable comes first here.
        return WatchFaceCompanion.notifyWatchFaceState(this.$capable, this.$name, this.$label, this.$visible, iWatchFaceEventListener);
    }
}
