/*
 * Exposes two static Response handlers of WatchFaceDirectCustomizeActivity as Kotlin Function1
 * callbacks tied to one activity instance. Variant 0 calls q and any other variant calls s, each
 * returning its result from invoke.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

public final class WatchFaceDirectCustomizeCallback implements Function1 {
    // Selects which activity handler this callback forwards to.
    public final int variant;
    /**
     * Held as a strong reference, so the activity stays reachable for as long as anything keeps
     * this callback.
     */
    public final WatchFaceDirectCustomizeActivity activity;

    public WatchFaceDirectCustomizeCallback(WatchFaceDirectCustomizeActivity watchFaceDirectCustomizeActivity, int variant) {
        this.variant = variant;
        this.activity = watchFaceDirectCustomizeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object response) {
        // Both branches cast to Response, so only the chosen handler differs between variants.
        switch (this.variant) {
            case 0:
                return WatchFaceDirectCustomizeActivity.q(this.activity, (Response) response);
            default:
                return WatchFaceDirectCustomizeActivity.s(this.activity, (Response) response);
        }
    }
}
