/*
 * Binds three static Response handlers of WatchFaceSetAsActivity to one activity as Kotlin
 * Function1 callbacks. The variant chosen at construction decides whether u, p or q runs, and that
 * handler's result is returned from invoke.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

public final class WatchFaceSetAsCallback implements Function1 {
    // Selects which activity handler this callback forwards to.
    public final int variant;
    public final WatchFaceSetAsActivity activity;

    public WatchFaceSetAsCallback(WatchFaceSetAsActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object response) {
        // Variant 0 maps to u, 1 to p, and 2 or any other value to q; for example, variant 9 still
        // calls q.
        switch (this.variant) {
            case 0:
                return WatchFaceSetAsActivity.u(this.activity, (Response) response);
            case 1:
                return WatchFaceSetAsActivity.p(this.activity, (Response) response);
            default:
                return WatchFaceSetAsActivity.q(this.activity, (Response) response);
        }
    }
}
