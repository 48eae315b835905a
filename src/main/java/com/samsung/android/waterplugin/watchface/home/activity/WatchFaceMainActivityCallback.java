/*
 * Lets one Function1 class stand in for five observers on the main activity. The kind set at
 * construction picks the static handler and the argument type. Kind 0 and any kind outside 1 to 3
 * take a Response, 1 and 3 take a Boolean, and 2 takes a Kotlin Pair. The captured activity is
 * passed first and the handler's result is returned unchanged.
 */
package com.samsung.android.waterplugin.watchface.home.activity;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class WatchFaceMainActivityCallback implements Function1 {
    public final WatchFaceMainActivity activity;
    public final int kind;

    public WatchFaceMainActivityCallback(WatchFaceMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return WatchFaceMainActivity.onFetchResponse(this.activity, (Response) obj);
            case 1:
                return WatchFaceMainActivity.onLoadingChanged(this.activity, (Boolean) obj);
            case 2:
                return WatchFaceMainActivity.onPairChanged(this.activity, (Pair) obj);
            case 3:
                return WatchFaceMainActivity.onNetworkStateChanged(this.activity, (Boolean) obj);
            default:
                return WatchFaceMainActivity.onRefreshResponse(this.activity, (Response) obj);
        }
    }
}
