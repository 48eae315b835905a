/*
 * Turns five static handlers of WatchFaceShareFragment into Kotlin Function1 callbacks bound to
 * one fragment. The variant picks the handler. Variant 2 takes an ExWatchFace and every other
 * variant takes a Response, and whatever the handler returns is returned from invoke.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.fragment;

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

public final class WatchFaceShareFragmentCallback implements Function1 {
    // Selects which fragment handler this callback forwards to.
    public final int variant;
    public final WatchFaceShareFragment fragment;

    public WatchFaceShareFragmentCallback(WatchFaceShareFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast just before the call, so passing a Response to variant 2, or an
        // ExWatchFace to any other variant, throws ClassCastException.
        switch (this.variant) {
            case 0:
                return WatchFaceShareFragment.m(this.fragment, (Response) obj);
            case 1:
                return WatchFaceShareFragment.o(this.fragment, (Response) obj);
            case 2:
                return WatchFaceShareFragment.j(this.fragment, (ExWatchFace) obj);
            case 3:
                return WatchFaceShareFragment.l(this.fragment, (Response) obj);
            // Variant 4 and any unlisted value call n.
            default:
                return WatchFaceShareFragment.n(this.fragment, (Response) obj);
        }
    }
}
