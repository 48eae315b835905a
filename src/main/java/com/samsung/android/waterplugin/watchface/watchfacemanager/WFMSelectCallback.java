/*
 * Serves as a Kotlin function taking a Response and hands it to one of three static handlers on
 * WFMSelectFragment, chosen by the kind set at construction.
 */
package com.samsung.android.waterplugin.watchface.watchfacemanager;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

public final class WFMSelectCallback implements Function1 {
    // Selects which fragment handler the response is dispatched to.
    public final int kind;
    public final WFMSelectFragment fragment;

    public WFMSelectCallback(WFMSelectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object response) {
        // The handler's own return value is passed straight back to the caller; 0 and 1 pick the
        // first two handlers, anything else the third.
        switch (this.kind) {
            case 0:
                return WFMSelectFragment.onFirstResponse(this.fragment, (Response) response);
            case 1:
                return WFMSelectFragment.onSecondResponse(this.fragment, (Response) response);
            default:
                return WFMSelectFragment.onThirdResponse(this.fragment, (Response) response);
        }
    }
}
