/*
 * Adapts four static Response handlers of WatchFaceShareViaBaseActivity to Kotlin Function1, so
 * each can be passed as a callback bound to one activity. The variant picks t, s, v or w, the
 * argument is cast to Response for all of them, and the handler's result is returned from invoke.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

public final class WatchFaceShareViaCallback implements Function1 {
    // Selects which activity handler this callback forwards to.
    public final int variant;
    public final WatchFaceShareViaBaseActivity activity;

    public WatchFaceShareViaCallback(WatchFaceShareViaBaseActivity watchFaceShareViaBaseActivity, int variant) {
        this.variant = variant;
        this.activity = watchFaceShareViaBaseActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variants map as 0 to t, 1 to s, 2 to v, and 3 or any other value to w; a non-Response
        // argument fails the cast before any handler runs.
        switch (this.variant) {
            case 0:
                return WatchFaceShareViaBaseActivity.t(this.activity, (Response) obj);
            case 1:
                return WatchFaceShareViaBaseActivity.s(this.activity, (Response) obj);
            case 2:
                return WatchFaceShareViaBaseActivity.v(this.activity, (Response) obj);
            default:
                return WatchFaceShareViaBaseActivity.w(this.activity, (Response) obj);
        }
    }
}
